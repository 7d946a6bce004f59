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
            OSNotificationPayload p = notification.payload;
            // Only title, body, additionalData and isAppInFocus are written; OneSignal's
            // toJSONObject also writes the action taken and the payload's other fields.
            JSONObject payload = new JSONObject().put("title", p.title).put("body", p.body)
                    .put("additionalData", p.additionalData);
            return new JSONObject().put("notification",
                    new JSONObject().put("payload", payload).put("isAppInFocus", notification.isAppInFocus));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
