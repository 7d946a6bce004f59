/*
 * Robolectric tests of the push entry points: OneSignal's opened handler and extender, the
 * Firebase messaging service, and the Firebase instance-ID service that reports a new token.
 * Helpers fake whether the app process is in the foreground through the shadowed ActivityManager.
 * A Firebase message is delivered by starting the messaging service with the MESSAGING_EVENT
 * action. What the app posted is read from the shadowed NotificationManager. The assertions fix
 * which screen each redirect_code opens, when a push is only counted in the toolbar indicator
 * instead of shown, and which parameters reach the backend's register_device call.
 */
package com.belnera.tempo.main;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;

import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.fcm.MyFirebaseInstanceIDService;
import com.belnera.tempo.fcm.MyFirebaseMessagingService;
import com.belnera.tempo.fcm.NotificationExtender;
import com.belnera.tempo.fcm.NotificationOpenedHandler;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Replaces the process list with a single entry for this package and pid. Any foreground check
     * the handlers make then sees exactly this importance: FOREGROUND for true, CACHED for false.
     */
    private void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** The user opens a OneSignal push with that data; answers the screen the app opened, or null. */
    private Intent opened(String data) throws Exception {
        // Builds the OneSignal objects the library would pass on a tap, with null additional data
        // when data is null, and calls the handler directly. The handler is given the application,
        // so the started intent is read from the application's shadow.
        new NotificationOpenedHandler(app).notificationOpened(new OSNotificationOpenResult(new OSNotification(
                new OSNotificationPayload("Tempo", "Hola", data == null ? null : new JSONObject(data)), false)));
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Throws NullPointerException for an implicit intent, which has no component; the link
        // case below checks the action and data instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void anOpenedOneSignalPushOpensTheScreenItsDataNames() throws Exception {
        // In the background with nobody signed in, a profile redirect opens OnboardingActivity
        // instead of the profile.
        appInForeground(false);
        assertEquals(OnboardingActivity.class.getName(), screen(opened("{\"redirect_code\":2,\"redirect_id\":7}")));

        TestSupport.signedIn();
        // Once signed in, the same data opens UserProfileActivity with redirect_id 7 passed as
        // extra_user_id.
        Intent profile = opened("{\"redirect_code\":2,\"redirect_id\":7}");
        assertEquals(UserProfileActivity.class.getName(), screen(profile));
        assertEquals(7, profile.getIntExtra("extra_user_id", 0));
        // Each redirect_code maps to one screen: 2 the profile, 3 a challenge, 4 a reward, 5
        // MainActivity on the benefits fragment. Each screen gets redirect_id as its extra.
        Intent challenge = opened("{\"redirect_code\":3,\"redirect_id\":1}");
        assertEquals(ChallengeDetailActivity.class.getName(), screen(challenge));
        assertEquals(1, challenge.getIntExtra("extra_challenge_id", 0));
        Intent reward = opened("{\"redirect_code\":4,\"redirect_id\":2}");
        assertEquals(RewardDetailActivity.class.getName(), screen(reward));
        assertEquals(2, reward.getIntExtra("extra_reward_id", 0));
        Intent benefits = opened("{\"redirect_code\":5,\"redirect_id\":1}");
        assertEquals(MainActivity.class.getName(), screen(benefits));
        assertEquals(MainActivity.FRAGMENT_BENEFITS, benefits.getIntExtra(MainActivity.EXTRA_FRAGMENT, 0));
        // Data with a url and no redirect_code opens the link with ACTION_VIEW. No data at all
        // opens SplashScreenActivity.
        Intent link = opened("{\"url\":\"https://healthapp.example/olimpiadas\"}");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://healthapp.example/olimpiadas", link.getDataString());
        assertEquals(SplashScreenActivity.class.getName(), screen(opened(null)));

        appInForeground(true);
        // In the foreground the opened handler starts nothing, so the next started activity is
        // null.
        assertNull(opened("{\"redirect_code\":2,\"redirect_id\":7}"));
    }

    private static void receive(Intent push) {
        // Starting the service with the Firebase messaging action hands it the extras as a
        // received message. Extras prefixed gcm.notification carry a notification payload; plain
        // extras are data only.
        Robolectric.buildService(MyFirebaseMessagingService.class, push.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
    }

    private List<Notification> shown() {
        // Everything the shadowed NotificationManager has posted, read after each receive.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aFirebaseMessageIsShownAndOpensItsTarget() throws Exception {
        TestSupport.signedIn();
        // Background and signed in, so a push with a notification payload is posted with its title
        // and body.
        appInForeground(false);
        receive(new Intent().putExtra("gcm.notification.title", "Nuevo beneficio")
                .putExtra("gcm.notification.body", "Canjea un mes de gimnasio").putExtra("redirect_code", "4")
                .putExtra("redirect_id", "2"));
        Notification notification = shown().get(0);
        assertEquals("Nuevo beneficio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Canjea un mes de gimnasio", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent behind the content intent is the screen a tap would open:
        // RewardDetailActivity, with the string extra "2" parsed into extra_reward_id 2.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RewardDetailActivity.class.getName(), screen(target));
        assertEquals(2, target.getIntExtra("extra_reward_id", 0));

        // A second reward push replaces it; its tap opens the new reward, not the first one.
        receive(new Intent().putExtra("gcm.notification.title", "Otro beneficio")
                .putExtra("gcm.notification.body", "Canjea un almuerzo").putExtra("redirect_code", "4")
                .putExtra("redirect_id", "3"));
        // Still index 0, now with the new title, so the second reward push took the first one's
        // place. Its content intent must carry 3, which fails if the pending intent kept the first
        // push's extras.
        Notification second = shown().get(0);
        assertEquals("Otro beneficio", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, shadowOf(second.contentIntent).getSavedIntent().getIntExtra("extra_reward_id", 0));
    }

    @Test
    public void inTheForegroundAProfilePushOnlyRaisesTheIndicator() throws Exception {
        TestSupport.signedIn();
        // The main screen starts with one unread before the push arrives.
        MainActivity main = MainScreenTest.start(null);
        TestSupport.waitFor(() -> "Notificaciones (1)".equals(NotificationsTest.indicator(main)));
        appInForeground(true);
        // A data-only profile push (title and message extras, no gcm.notification ones) in the
        // foreground is only counted. Nothing is posted, and both the stored count and the toolbar
        // go from 1 to 2.
        receive(new Intent().putExtra("title", "Tempo").putExtra("message", "Luis comenzó a seguirte")
                .putExtra("redirect_code", "2").putExtra("redirect_id", "7"));
        // Lets the count update reach the toolbar, which is then read without waiting.
        TestSupport.settle();
        assertTrue(shown().isEmpty());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("con.belnera.unread_count", 0));
        assertEquals("Notificaciones (2)", NotificationsTest.indicator(main));

        // Other pushes show even in the foreground, from the data when they carry no notification.
        receive(new Intent().putExtra("title", "Tempo").putExtra("message", "Hay un nuevo reto")
                .putExtra("redirect_code", "1").putExtra("redirect_id", "42"));
        // With redirect_code 1 the push is posted even in the foreground; its text comes from the
        // message extra because it has no notification payload.
        assertEquals("Hay un nuevo reto", shown().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheServer() throws Exception {
        User ana = TestSupport.signedIn();
        // The token request is expected to start a service with the INSTANCE_ID_EVENT action,
        // asserted next. The test then runs MyFirebaseInstanceIDService with that intent itself.
        String token = FirebaseInstanceId.getInstance().getToken();
        Intent refreshed = shadowOf(app).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", refreshed.getAction());
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refreshed).create().startCommand(0, 1);
        // The service reports in the background, so the test waits until the backend has recorded
        // a register_device call on user.php.
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "register_device") != null);
        Map<String, String> sent = BackendServer.lastParams("user.php", "register_device");
        // Recorded parameters are strings, so the user id is compared as text.
        assertEquals("" + ana.getId(), sent.get("user_id"));
        assertEquals(token, sent.get("firebase_token"));
        assertEquals("1", sent.get("app_version_code"));
        assertEquals("1.0", sent.get("app_version_name"));
    }

    @Test
    public void theNotificationExtenderLetsOneSignalShowThePush() {
        // The extras mimic a OneSignal payload, with the redirect data as a JSON string under
        // custom.
        NotificationExtender extender = Robolectric.buildService(NotificationExtender.class, new Intent()
                .putExtra("title", "Tempo").putExtra("body", "Hola")
                .putExtra("custom", "{\"redirect_code\":2,\"redirect_id\":7}")).create().startCommand(0, 1).get();
        // The service called stopSelf while handling the start command, so its work ended there.
        assertTrue(shadowOf(extender).isStoppedBySelf());
    }
}
