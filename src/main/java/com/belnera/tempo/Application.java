/*
 * Sets up process-wide services when the app process starts: crash reporting, notification
 * channels on Android O and later, the default Realm database configuration, and OneSignal push
 * handling. It also hands out a single, lazily created Analytics tracker that all callers share.
 * Realm.init has to run before the configuration is built and before any screen opens a Realm
 * instance.
 */
package com.belnera.tempo;

import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.belnera.tempo.fcm.NotificationOpenedHandler;
import com.belnera.tempo.realm.MyMigration;
import com.belnera.tempo.utils.NotificationUtils;
import com.belnera.tempo.utils.Util;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class Application extends MultiDexApplication {

    private static final String TAG = "ApplicationClass";
    /**
     * Null until the first getDefaultTracker call. That call creates the tracker, and every later
     * call reuses it.
     */
    private Tracker mTracker;

    /**
     * Inicializa Crashlytics, los canales de notificación, Realm y OneSignal
     */
    @Override
    public void onCreate() {
        Util.log(TAG, "onCreate");
        super.onCreate();

        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        // Registers Crashlytics with the core built above. disabled(false) keeps crash reporting
        // switched on.
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build());

        // Creando los notification channels necesarios
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationUtils.createNotificationChannel(
                    this,
                    "tracking_service",
                    getString(R.string.tracking_status_notification_channel_name));
            NotificationUtils.createNotificationChannel(
                    this,
                    "push_notifications",
                    getString(R.string.push_notification_channel_name));
            NotificationUtils.createNotificationChannel(
                    this,
                    "reminder_notification",
                    getString(R.string.reminders_notification_channel_name));
        }


        // Must come before the configuration builder and before any Realm.getDefaultInstance call,
        // such as the one in ChangePasswordActivity.onCreate.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(16)
                .migration(new MyMigration())
                .build();
        // Every later Realm.getDefaultInstance call opens the database with this configuration.
        Realm.setDefaultConfiguration(config);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Foreground pushes appear as system notifications. The device unsubscribes when the user
        // disables notifications. Taps go to NotificationOpenedHandler, which gets the application
        // context so it holds no activity.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()))
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification osNotification) {
                        // Received pushes are only logged, with the whole payload serialized to
                        // JSON through Gson.
                        Util.log(TAG, "notificationReceived");
                        Util.log(TAG, "result: " + new Gson().toJson(osNotification));
                    }
                })
                .init();
    }

    /**
     * Synchronized so that two concurrent first calls cannot each create a tracker. Example: two
     * threads both see null, but the second waits and then finds the first one's instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
