/*
 * Hooks into OneSignal's notification processing only to log each received notification as JSON;
 * returning false leaves display to OneSignal's default handling.
 */
package com.belnera.tempo.fcm;

import com.google.gson.Gson;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.belnera.tempo.utils.Util;

public class NotificationExtender extends NotificationExtenderService {
    private static final String TAG = NotificationExtender.class.getSimpleName();

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        Util.log(TAG, new Gson().toJson(receivedResult));
        return false;
    }
}
