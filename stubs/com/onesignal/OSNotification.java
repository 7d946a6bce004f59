/*
 * Stand-in for OneSignal's com.onesignal.OSNotification: a push as the app received it.
 */
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
    public boolean isAppInFocus;

    public OSNotification(OSNotificationPayload payload, boolean isAppInFocus) {
        this.payload = payload;
        this.isAppInFocus = isAppInFocus;
    }
}
