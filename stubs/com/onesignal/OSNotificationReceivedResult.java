/*
 * Stand-in for OneSignal's com.onesignal.OSNotificationReceivedResult: a push handed to
 * NotificationExtenderService before it is shown.
 */
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
    public boolean isAppInFocus;

    public OSNotificationReceivedResult(OSNotificationPayload payload, boolean isAppInFocus) {
        this.payload = payload;
        this.isAppInFocus = isAppInFocus;
    }
}
