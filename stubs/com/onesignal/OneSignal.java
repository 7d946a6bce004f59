/*
 * Stand-in for OneSignal 3.x (com.onesignal.OneSignal): push delivery has no service here. init() keeps the
 * app's context and received handler; the permission state answers from the device's notification setting and
 * the subscription from an id made once per install and kept in SharedPreferences. NotificationExtenderService hands
 * the notifications it processes to the received handler.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    static Context sContext;
    static NotificationReceivedHandler sReceivedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        boolean enabled = NotificationManagerCompat.from(sContext).areNotificationsEnabled();
        SharedPreferences prefs = sContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return new OSPermissionSubscriptionState(enabled, id);
    }

    public static class Builder {
        private final Context mContext;
        private NotificationReceivedHandler mReceived;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        /** Shown as the device shows any notification: the stand-in has no in-app alert. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** The subscription id stays either way; getPermissionStatus tells whether notifications show. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** The stand-in shows no notification of its own, so none is opened through it: the handler is not kept. */
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mReceived = handler;
            return this;
        }

        public void init() {
            sContext = mContext;
            sReceivedHandler = mReceived;
        }
    }
}
