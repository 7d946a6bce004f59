/*
 * Stand-in for OneSignal's com.onesignal.OSNotificationOpenResult: the push that the user opened.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationOpenResult {

    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("notification", notification == null ? null : notification.toJSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
