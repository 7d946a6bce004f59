/*
 * Robolectric tests for recording a workout from the prepare screen, through the countdown and the
 * run screen, to the hand-off to FinishedActivity. Before each test the backend is started, a user
 * signed in, fine location granted and Track.setClock called. Track then feeds GPS fixes and
 * drives the run screen and tracking service. Assertions read visible texts, the local record from
 * Track.record(), and the intents, services, speech and media keys Robolectric recorded. The map
 * helper at the end is shared with FinishWorkoutTest.
 */
package com.belnera.tempo.tracking;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.WebViewActivity;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.MyLocation;
import com.belnera.tempo.modules.logactivity.LogActivityActivity;
import com.belnera.tempo.modules.tracking.CountdownActivity;
import com.belnera.tempo.modules.tracking.FinishedActivity;
import com.belnera.tempo.modules.tracking.LocationTrackingService;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;
import com.belnera.tempo.modules.tracking.RunActivity;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.belnera.tempo.tracking.Track.app;
import static com.belnera.tempo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordWorkoutTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
        // Granted before any tracking screen is built, so location can be used from the start.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Track.setClock();
    }

    @Test
    public void prepareChoosesTypeAndVoiceThenCountdownOpensRunScreen() {
        // With this false no device config warning appears.
        // deviceConfigWarningOpensGuideAndCanBeTurnedOff leaves it unset and gets the dialog.
        PrefUtils.putBoolean(app(), "show_tracking_config_tutorial", false);
        Activity prepare = Robolectric.buildActivity(PrepareWorkoutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(TestSupport.visibleTexts(prepare).contains("Buscando señal GPS…"));

        // A fix with 80 m accuracy is reported as weak, while one at 3 m makes the GPS ready.
        Track.gps(0, 80);
        assertTrue(TestSupport.visibleTexts(prepare).contains("Señal GPS débil (precisión de 80 m)"));
        Track.fix(0, 3);
        assertTrue(TestSupport.visibleTexts(prepare).contains("GPS listo"));

        // Cycling maps to type "bike". The voice switch is saved to is_tts_enabled when Start is
        // tapped.
        click(prepare, R.id.fab_cycling);
        ((CompoundButton) prepare.findViewById(R.id.switch_tts)).setChecked(false);
        click(prepare, R.id.btn_start);
        assertFalse(PrefUtils.getBoolean(app(), "is_tts_enabled", true));
        assertTrue(prepare.isFinishing());

        Intent countdownIntent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdownIntent.getComponent().getClassName());
        assertEquals("bike", countdownIntent.getStringExtra(CountdownActivity.EXTRA_ACTIVITY_TYPE));
        Activity countdown = Robolectric.buildActivity(CountdownActivity.class, countdownIntent).setup().get();
        // After 3 s the countdown shows "1", and one more second starts RunActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(TestSupport.visibleTexts(countdown).contains("1"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent runIntent = shadowOf(countdown).getNextStartedActivity();
        assertEquals(RunActivity.class.getName(), runIntent.getComponent().getClassName());
        assertEquals(1, runIntent.getIntExtra(RunActivity.EXTRA_START_KEY, 0));

        // The run screen that Track.startRun builds records the type chosen on the prepare screen.
        Track.startRun();
        assertEquals("bike", Track.record().getType());
    }

    @Test
    public void backDuringTheCountdownStartsNoRun() {
        ActivityController<CountdownActivity> countdown = Robolectric.buildActivity(CountdownActivity.class,
                new Intent(app(), CountdownActivity.class).putExtra(CountdownActivity.EXTRA_ACTIVITY_TYPE, "run")).setup();
        // Back after 2 s, then the lifecycle runs to destroy. Idling 3 s more passes the point
        // where the run screen would open, yet nothing is started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        countdown.get().onBackPressed();
        countdown.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(countdown.get()).getNextStartedActivity());
    }

    @Test
    public void deviceConfigWarningOpensGuideAndCanBeTurnedOff() {
        Activity prepare = Robolectric.buildActivity(PrepareWorkoutActivity.class).setup().get();
        TestSupport.settle();
        DialogFragment warning = (DialogFragment) prepare.getFragmentManager().findFragmentByTag("Device config warning");
        click(warning.getDialog().findViewById(R.id.textViewViewGuide));
        Intent guide = shadowOf(prepare).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The guide link opens WebViewActivity on an https address.
        assertTrue(guide.getStringExtra("extra_url").startsWith("https://"));

        // "Don't show again" is remembered, so the next prepare screen adds no warning.
        click(warning.getDialog().findViewById(R.id.textViewDontShowAgain));
        Activity again = Robolectric.buildActivity(PrepareWorkoutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(again.getFragmentManager().findFragmentByTag("Device config warning"));
    }

    @Test
    public void manualLogIsOfferedFromThePrepareScreen() {
        PrefUtils.putBoolean(app(), "show_tracking_config_tutorial", false);
        Activity prepare = Robolectric.buildActivity(PrepareWorkoutActivity.class).setup().get();
        // The menu offers the manual log screen.
        shadowOf(prepare).clickMenuItem(R.id.action_log_activity);
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LogActivityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recordingShowsDistanceTimeAndPaceAndFinishes() {
        RunActivity run = Track.startRun();
        // Walking 0 to 1200 m adds 41 points, 30 m apart. Idling 1 s lets the screen refresh.
        Track.walk(0, 1200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The expected chronometer and pace come from Track.seconds(). For example, 400 s shows
        // 06:40.
        int seconds = Track.seconds();
        List<String> texts = TestSupport.visibleTexts(run);
        assertTrue(texts.toString(), texts.contains("Registrando tu actividad"));
        assertTrue(texts.toString(), texts.contains("1.20"));
        assertTrue(texts.toString(), texts.contains(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
        assertTrue(texts.toString(), texts.contains(FormatUtils.formatPace(seconds, 1.2f)));
        MyActivity record = Track.record();
        assertEquals("run", record.getType());
        assertEquals(41, record.getRoute().size());
        // The last point, index 40, carries the cumulative distance: 1200 m, within 2 m.
        assertEquals(1200, record.getRoute().get(40).getDistance(), 2);
        // The phone's speech engine gets ready, and the first km is told.
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test reports the speech engine ready itself; only after that is the 1 km
        // announcement spoken.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(voice.getSpokenTextList().get(0).startsWith("1 kilómetros. Tiempo: 0 horas, "));

        click(run, R.id.btn_toggle_map);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, run.findViewById(R.id.view_map).getVisibility());
        // 40 polylines for 41 points, one per segment.
        assertEquals(40, map(run).getPolylines().size());

        click(run, R.id.btn_stop);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(TestSupport.visibleTexts(run).contains("Actividad en pausa"));
        assertEquals(MyActivity.STATUS_PAUSED, Track.record().getStatus());
        // While paused, the tracking service still has a foreground notification.
        Notification notification = shadowOf(Track.service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        click(run, R.id.btn_finish);
        // The service is destroyed and work settled before the finished record is read.
        Track.service.destroy();
        TestSupport.settle();

        Intent finished = shadowOf(run).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finished.getComponent().getClassName());
        record = Track.record();
        assertEquals(record.getId(), finished.getIntExtra(FinishedActivity.EXTRA_ACTIVITY_ID, 0));
        assertEquals(MyActivity.STATUS_FINISHED, record.getStatus());
        assertEquals(1.2f, record.getDistance(), 0.01f);
        // The second idled after Stop is allowed for, within 1 s.
        assertEquals(seconds + 1, record.getDuration(), 1);
        // Finishing stops LocationTrackingService.
        assertEquals(LocationTrackingService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pausedStretchAddsNoDistanceNorTime() {
        RunActivity run = Track.startRun();
        Track.walk(0, 390);
        click(run, R.id.btn_stop);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String time = ((TextView) run.findViewById(R.id.chronometer)).getText().toString();
        // 0 to 390 m gives 0.39 km, and this stretch is walked while paused.
        Track.walk(420, 780);     // walked while paused: kept out
        assertEquals(time, ((TextView) run.findViewById(R.id.chronometer)).getText().toString());
        assertTrue(TestSupport.visibleTexts(run).contains("0.39"));

        click(run, R.id.btn_resume);
        Track.walk(810, 810);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 0.42 = 0.39 + 0.03, so the 390 m walked while paused is not counted.
        assertTrue(TestSupport.visibleTexts(run).toString(), TestSupport.visibleTexts(run).contains("0.42"));
        List<MyLocation> route = Track.record().getRoute();
        // Fixes from 0 to 390 m fill indices 0 to 13, and the pause and resume marks follow at 14
        // and 15.
        assertEquals(MyLocation.TYPE_PAUSE, route.get(14).getType());
        assertEquals(MyLocation.TYPE_RESUME, route.get(15).getType());
    }

    @Test
    public void aPausedWorkoutKeepsItsTimeWhenTheServiceRestarts() {
        RunActivity run = Track.startRun();
        Track.walk(0, 390);
        click(run, R.id.btn_stop);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int paused = seconds(run);

        // Android stops both and starts the sticky service again; the notification opens the screen.
        Track.run.pause().stop().destroy();
        Track.service.destroy();
        run = Track.openRun(new Intent(app(), RunActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the restart the shown time may only grow: it must be at least what was shown while
        // paused.
        assertTrue(seconds(run) + " s after " + paused + " s", seconds(run) >= paused);
    }

    /** The time the run screen shows (mm:ss), in seconds. */
    private static int seconds(Activity run) {
        String time = ((TextView) run.findViewById(R.id.chronometer)).getText().toString();
        // Parses "mm:ss"; "06:40" gives 6 × 60 + 40 = 400.
        return Integer.parseInt(time.substring(0, time.indexOf(':'))) * 60 + Integer.parseInt(time.substring(time.indexOf(':') + 1));
    }

    @Test
    public void gpsJumpsAreLeftOutOfTheRoute() {
        Track.startRun();
        Track.walk(0, 90);
        // After 90 m, a fix at 1090 m 10 s later is 1000 m in 10 s, so it is dropped and the route
        // stays at 4 points.
        Track.fix(1090, 10);     // 100 m/s
        assertEquals(4, Track.record().getRoute().size());
        Track.walk(120, 120);
        assertEquals(5, Track.record().getRoute().size());
        // The next fix is kept at 120 m, only 30 m on from the last kept point.
        assertEquals(120, Track.record().getRoute().get(4).getDistance(), 1);
    }

    @Test
    public void autoPauseFollowsActivityRecognitionUnlessPausedByHand() {
        // Auto-pause is off unless this preference is set.
        PrefUtils.putBoolean(app(), "autopause_enabled", true);
        RunActivity run = Track.startRun();
        Track.walk(0, 210);
        // Leaving RUNNING pauses and entering it resumes. After a pause by hand, entering RUNNING
        // does not resume.
        transition(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        assertEquals(MyActivity.STATUS_PAUSED, Track.record().getStatus());
        assertTrue(TestSupport.visibleTexts(run).contains("Actividad en pausa"));

        transition(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        assertEquals(MyActivity.STATUS_RUNNING, Track.record().getStatus());
        assertTrue(TestSupport.visibleTexts(run).contains("Registrando tu actividad"));

        click(run, R.id.btn_stop);
        transition(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        assertEquals(MyActivity.STATUS_PAUSED, Track.record().getStatus());
    }

    private static void transition(int activity, int transition) {
        // Broadcasts LocationTrackingService.TRANSITIONS_RECEIVER_ACTION with the array extras
        // ActivityTransitionResult uses, one entry each. Idling 1 s then lets the broadcast be
        // handled.
        app().sendBroadcast(new Intent(LocationTrackingService.TRANSITIONS_RECEIVER_ACTION)
                .putExtra(ActivityTransitionResult.EXTRA_ACTIVITY_TYPES, new int[]{activity})
                .putExtra(ActivityTransitionResult.EXTRA_TRANSITION_TYPES, new int[]{transition}));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void mediaAndCameraButtons() throws Exception {
        RunActivity run = Track.startRun();
        Track.walk(0, 390);
        click(run, R.id.fab_music);
        assertEquals(View.VISIBLE, run.findViewById(R.id.view_media_controller).getVisibility());
        click(run, R.id.iv_next);
        AudioManager audio = (AudioManager) run.getSystemService(Context.AUDIO_SERVICE);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // The next button dispatches a media-next key through AudioManager.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        android.content.ComponentName cameraApp = new android.content.ComponentName("com.example.camera", "Camera");
        // A camera activity is registered for ACTION_IMAGE_CAPTURE with the default category, so
        // the capture intent can resolve.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cameraApp);
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        ShadowLooper.idleMainLooper();
        click(run, R.id.fab_camera);
        Intent asked = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the app asked: a 40×30 JPEG in the cache dir, named by the
        // output URI's last segment. This happens before RESULT_OK is returned.
        File photo = new File(run.getCacheDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(run).receiveResult(asked, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) run.getFragmentManager().findFragmentByTag("Share picture");
        List<String> texts = TestSupport.visibleTexts(dialog.getDialog().getWindow().getDecorView());
        // The share dialog shows the current distance, 0.39.
        assertTrue(texts.toString(), texts.contains("0.39"));

        click(dialog.getDialog().findViewById(R.id.fab_share));
        Intent share = shadowOf(run).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The picture is shared through the app's FileProvider authority.
        assertEquals("com.belnera.tempo.fileprovider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // Sharing also sends a save_event request, which arrives asynchronously.
        TestSupport.waitFor(() -> backend.BackendServer.lastParams("con_belnera.php", "save_event") != null);
    }

    static GoogleMap map(Activity activity) {
        // The one-element array lets the lambda store the map. Idling the looper lets the callback
        // run before the array is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }
}
