/*
 * Stand-in for OneSignal's com.onesignal.OSNotification: a push as the app received it.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotification {

    public OSNotificationPayload payload;
    public boolean isAppInFocus;

    public OSNotification(OSNotificationPayload payload, boolean isAppInFocus) {
        this.payload = payload;
        this.isAppInFocus = isAppInFocus;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("payload", payload == null ? null : payload.toJSONObject())
                    .put("isAppInFocus", isAppInFocus);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
