package com.belnera.tempo.tracking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.modules.tracking.LocationTrackingService;
import com.belnera.tempo.modules.tracking.RunActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workout recorded as on a phone: the run screen opened as CountdownActivity opens it, the tracking service
 * it starts and binds run as Android would run them, GPS fixes handed to LocationManager on the app's clock.
 */
final class Track {

    static final double LAT = -12.1;
    static final double LNG = -77.03;

    static ActivityController<RunActivity> run;
    static ServiceController<LocationTrackingService> service;
    /** The clock time when the service started its chronometer. */
    static long started;
    private static long wallMinusClock;

    private Track() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Call first: the GPS's clock, as the app reads it. */
    static void setClock() {
        wallMinusClock = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    static RunActivity startRun() {
        return openRun(new Intent(app(), RunActivity.class).putExtra(RunActivity.EXTRA_START_KEY, 1));
    }

    /** The run screen as that intent opens it, with the tracking service that it starts and binds. */
    static RunActivity openRun(Intent intent) {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        run = Robolectric.buildActivity(RunActivity.class, intent).create();
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(LocationTrackingService.class, started).create().startCommand(0, 1);
        Track.started = SystemClock.elapsedRealtime();
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.get().onBind(started));
        run.start().resume().visible();
        ShadowLooper.idleMainLooper();
        return run.get();
    }

    /** The GPS hands a fix metres north of the start, of that accuracy, to the app. */
    static void gps(double northMetres, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT + northMetres / 110622.0);
        l.setLongitude(LNG);
        l.setAccuracy(accuracy);
        l.setTime(wallMinusClock + SystemClock.elapsedRealtime());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /** A precise fix metres north of the start, the given seconds after the last one. */
    static void fix(double northMetres, int afterSeconds) {
        ShadowLooper.idleMainLooper(afterSeconds, TimeUnit.SECONDS);
        gps(northMetres, 5);
    }

    /** Fixes every 10 s, 30 m apart (3 m/s: a walk, a run or a ride), from..to metres north. */
    static void walk(int from, int to) {
        for (int m = from; m <= to; m += 30) {
            fix(m, 10);
        }
    }

    /** Seconds the service's chronometer has counted, pauses aside. */
    static int seconds() {
        return (int) ((SystemClock.elapsedRealtime() - started) / 1000);
    }

    static MyActivity record() {
        return Realm.getDefaultInstance().where(MyActivity.class).findFirst();
    }

    /** Records 1.2 km of running and finishes: the intent that opens FinishedActivity. */
    static Intent recordAndFinish() {
        RunActivity run = startRun();
        walk(0, 1200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.click(run, R.id.btn_stop);
        TestSupport.click(run, R.id.btn_finish);
        service.destroy();
        TestSupport.settle();
        return shadowOf(run).getNextStartedActivity();
    }

    /** The share screen sent a PNG of the figures through the app's FileProvider, and the server got the share. */
    static void assertPictureShared(Activity share) {
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belnera.tempo.fileprovider", image.getAuthority());
        assertTrue(new File(share.getCacheDir(), image.getLastPathSegment()).length() > 0);
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "save_event") != null);
        assertEquals("share", BackendServer.lastParams("con_belnera.php", "save_event").get("event"));
    }
}
