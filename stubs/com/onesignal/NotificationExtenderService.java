/*
 * Stand-in for OneSignal's com.onesignal.NotificationExtenderService: a service that is started with a push
 * (extras "title", "body" and "custom", the additional data as JSON text), lets onNotificationProcessing see it
 * first and, unless that returns true, hands it to the app's received handler (OneSignal.startInit).
 */
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            JSONObject data = null;
            try {
                String custom = intent.getStringExtra("custom");
                data = custom == null ? null : new JSONObject(custom);
            } catch (JSONException e) {
                data = null;
            }
            OSNotificationPayload payload = new OSNotificationPayload(intent.getStringExtra("title"),
                    intent.getStringExtra("body"), data);
            if (!onNotificationProcessing(new OSNotificationReceivedResult(payload, false))
                    && OneSignal.sReceivedHandler != null) {
                OneSignal.sReceivedHandler.notificationReceived(new OSNotification(payload, false));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
