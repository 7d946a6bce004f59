/*
 * Robolectric tests for the screen shown after a workout ends and for SyncService. They cover
 * saving a recorded workout, discarding it, entering figures by hand when no local record is
 * given, and uploading later after saving offline. Each test drives FinishedActivity or
 * SyncService. It then checks the parameters BackendServer last received for activity.php actions,
 * along with the toasts, the dialogs and the intents Robolectric recorded. Server answers are
 * asynchronous, so waitForResponse polls until the answer dialog exists, and started drains the
 * queue of started-service intents.
 */
package com.belnera.tempo.tracking;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.modules.share.SharePagerActivity;
import com.belnera.tempo.modules.tracking.FinishedActivity;
import com.belnera.tempo.modules.tracking.RunActivity;
import com.belnera.tempo.modules.tracking.SyncService;
import com.belnera.tempo.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.belnera.tempo.tracking.Track.app;
import static com.belnera.tempo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinishWorkoutTest {

    /**
     * Runs before each test, so the backend is up and a user is signed in before any screen is
     * built, and Track.setClock is called before anything is recorded.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
        Track.setClock();
    }

    private static List<String> texts(DialogFragment dialog) {
        // The dialog has its own window, so its texts are read from that window's decor view
        // rather than from the activity. The caller must wait until the fragment has shown its
        // dialog.
        return TestSupport.visibleTexts(dialog.getDialog().getWindow().getDecorView());
    }

    /** Whether the screens asked Android to start the service since the last call. */
    private static boolean started(Class<?> service) {
        boolean found = false;
        // getNextStartedService removes each intent it returns, so the loop empties the queue. A
        // later call sees only services started after this one, and a service started twice still
        // counts once.
        for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService()) {
            // The |= keeps an earlier match even when later intents name other services.
            found |= i.getComponent().getClassName().equals(service.getName());
        }
        return found;
    }

    private static DialogFragment waitForResponse(Activity activity) {
        // The save answer comes back asynchronously, so this polls until the fragment tagged
        // "Response Dialog" is added. Idling the main looper then lets it build its dialog before
        // the caller reads its views.
        TestSupport.waitFor(() -> activity.getFragmentManager().findFragmentByTag("Response Dialog") != null);
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("Response Dialog");
    }

    @Test
    public void savedWorkoutShowsServerAnswerThenShare() {
        Intent intent = Track.recordAndFinish();
        Activity finished = Robolectric.buildActivity(FinishedActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = TestSupport.visibleTexts(finished);
        MyActivity record = Track.record();
        // 1.2 is the distance, in km, of the route Track.recordAndFinish records. The same figure
        // is checked below as the distance sent.
        assertTrue(texts.toString(), texts.contains("1.2"));
        assertTrue(texts.toString(), texts.contains(com.belnera.tempo.utils.Util.formatDuration(record.getDuration())));
        // A route of n points is drawn as n - 1 polylines, one per pair of neighbouring points.
        // For example, 41 points give 40 lines.
        assertEquals(record.getRoute().size() - 1, RecordWorkoutTest.map(finished).getPolylines().size());
        assertEquals(2, RecordWorkoutTest.map(finished).getMarkers().size());

        // The walking button picks the type, which reaches the server as "walk".
        click(finished, R.id.fab_walking);
        click(finished, R.id.tv_save);
        DialogFragment response = waitForResponse(finished);
        // lastParams gives the parameters of the last request for that file and action, or null
        // when none came, as other tests assert.
        Map<String, String> sent = BackendServer.lastParams("activity.php", "save_mysql");
        assertEquals("walk", sent.get("type"));
        assertEquals(1.2, Double.parseDouble(sent.get("distance")), 0.01);
        assertTrue(texts(response).toString(), texts(response).contains("¡Buen trabajo!"));
        // Saving online also asks Android to start SyncService.
        assertTrue(started(SyncService.class));
        // Once the server has answered, the local record carries a remote id above zero.
        int remoteId = Track.record().getRemoteId();
        assertTrue(remoteId > 0);

        // Closing the answer dialog opens the share screen. Its extra names an image built from
        // the remote id, so an id of 17 would give a path containing "/17.jpg".
        click(response.getDialog().findViewById(R.id.tv_ok));
        Intent share = shadowOf(finished).getNextStartedActivity();
        assertEquals(SharePagerActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra(FinishedActivity.EXTRA_ACTIVITY).contains("/" + remoteId + ".jpg"));
    }

    @Test
    public void discardDeletesTheWorkout() {
        Activity finished = Robolectric.buildActivity(FinishedActivity.class, Track.recordAndFinish()).setup().get();
        // Back on this screen asks for confirmation instead of leaving. Confirming deletes the
        // local record and opens MainActivity.
        finished.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets pending work finish before the deleted record is looked up.
        TestSupport.settle();
        assertNull(Track.record());
        assertEquals(MainActivity.class.getName(),
                shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workoutWithoutLocalRecordAsksForItsFigures() {
        // No intent extras means no recorded workout, so Save opens the "Save Manually" dialog
        // instead of sending anything.
        Activity finished = Robolectric.buildActivity(FinishedActivity.class).setup().get();
        click(finished, R.id.tv_save);
        DialogFragment manual = (DialogFragment) finished.getFragmentManager().findFragmentByTag("Save Manually");
        // Both fields are empty here, so the save is refused with a toast.
        click(manual.getDialog().findViewById(R.id.tv_save));
        assertEquals("Ingresa la distancia y la duración", ShadowToast.getTextOfLatestToast());

        // A lone decimal point is no distance: the same warning, and nothing is sent.
        ((EditText) manual.getDialog().findViewById(R.id.edittext_distance)).setText(".");
        ((EditText) manual.getDialog().findViewById(R.id.edittext_duration)).setText("30");
        ShadowLooper.idleMainLooper();
        // The toast text matches the earlier one, so counting toasts is what proves a new warning
        // was shown.
        int toasts = ShadowToast.shownToastCount();
        click(manual.getDialog().findViewById(R.id.tv_save));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Ingresa la distancia y la duración", ShadowToast.getTextOfLatestToast());
        // Settling first means a request sent asynchronously would already have arrived before
        // null is asserted.
        TestSupport.settle();
        assertNull(BackendServer.lastParams("activity.php", "save_mysql"));

        ((EditText) manual.getDialog().findViewById(R.id.edittext_distance)).setText("5");
        ((EditText) manual.getDialog().findViewById(R.id.edittext_duration)).setText("30");
        ShadowLooper.idleMainLooper();
        click(manual.getDialog().findViewById(R.id.tv_save));
        waitForResponse(finished);
        Map<String, String> sent = BackendServer.lastParams("activity.php", "save_mysql");
        // Distance is sent as a float string and duration in seconds: 30 minutes × 60 = 1800.
        assertEquals("5.0", sent.get("distance"));
        assertEquals("1800", sent.get("duration"));
    }

    @Test
    public void offlineWorkoutIsSentLaterBySyncServiceThenRemoved() {
        // Stored beforehand so the type SyncService later sends can be checked as "walk".
        PrefUtils.putString(app(), "com.belnera.last_activity_type", "walk");
        Intent intent = Track.recordAndFinish();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the later upload.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the save takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity finished = Robolectric.buildActivity(FinishedActivity.class, intent).setup().get();
        click(finished, R.id.tv_save);
        assertEquals(app().getString(R.string.save_activity_no_connection), ShadowToast.getTextOfLatestToast());
        // Offline, the save is handed to SyncService. Nothing reaches the server and the local
        // record stays.
        assertTrue(started(SyncService.class));
        assertNull(BackendServer.lastParams("activity.php", "save_mysql"));
        assertNotNull(Track.record());

        // Later, with a connection, Android runs the service that was asked for.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Robolectric only records startService calls, so the service is built and given a start
        // command by hand, with flags 0 and start id 1.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        // Waits for the local record to be removed. Both save requests checked next are expected
        // to have been sent by then.
        TestSupport.waitFor(() -> Track.record() == null);
        Map<String, String> sql = BackendServer.lastParams("activity.php", "save_mysql");
        assertEquals("walk", sql.get("type"));
        Map<String, String> mongo = BackendServer.lastParams("activity.php", "save_mongo");
        // The route goes to save_mongo as JSON with "lat" keys.
        assertTrue(mongo.get("route").contains("\"lat\":"));
        // The service stops itself once it has nothing left to send.
        assertTrue(shadowOf(sync.get()).isStoppedBySelf());
    }

    @Test
    public void syncDeletesAFinishedWorkoutWithNoDistanceUnsent() {
        // Started, stood still, finished: a workout of 0 km left on the phone.
        RunActivity run = Track.startRun();
        Track.fix(0, 10);
        Track.fix(0, 10);
        click(run, R.id.btn_stop);
        click(run, R.id.btn_finish);
        // The tracking service is destroyed and pending work settled before the finished record is
        // read.
        Track.service.destroy();
        TestSupport.settle();
        assertEquals(0f, Track.record().getDistance(), 0f);

        // Sync removes the 0 km record without any save request reaching the server.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        TestSupport.waitFor(() -> Track.record() == null);
        TestSupport.settle();
        assertNull(BackendServer.lastParams("activity.php", "save_mysql"));
    }

    @Test
    public void syncLeavesAWorkoutInProgressAlone() {
        Track.startRun();
        // Walking 0 to 210 m in 30 m steps leaves 8 points, as 1200 m leaves 41 in
        // RecordWorkoutTest. Sync must neither send nor change this record, yet it still stops
        // itself.
        Track.walk(0, 210);
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        TestSupport.settle();
        assertEquals(8, Track.record().getRoute().size());
        assertNull(BackendServer.lastParams("activity.php", "save_mysql"));
        assertTrue(shadowOf(sync.get()).isStoppedBySelf());
    }
}
