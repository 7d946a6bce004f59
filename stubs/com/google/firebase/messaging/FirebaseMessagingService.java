/*
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: started with a push (action
 * com.google.firebase.MESSAGING_EVENT; string extras are its data, "gcm.notification.title" and
 * "gcm.notification.body" its notification), it calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // Only the two notification keys are left out of the data here, whereas
                    // Firebase also leaves out its other reserved keys, such as those starting
                    // with gcm. or google.
                    if (extras.get(key) instanceof String && !TITLE.equals(key) && !BODY.equals(key)) {
                        data.put(key, extras.getString(key));
                    }
                }
            }
            onMessageReceived(new RemoteMessage(data, intent.getStringExtra(TITLE), intent.getStringExtra(BODY)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
