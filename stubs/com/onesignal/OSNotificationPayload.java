/*
 * Stand-in for OneSignal's com.onesignal.OSNotificationPayload: what a push carries.
 */
package com.onesignal;

import org.json.JSONObject;

/**
 * OneSignal's payload has many more fields than these three.
 */
public class OSNotificationPayload {

    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }
}
