/*
 * Robolectric test that steps from the device step counter reach the profile tab, the backend and
 * the steps screen. It adds a Google account and a step-counter sensor, then connects steps
 * through the profile's empty state and a consent screen. It feeds two cumulative sensor readings
 * and runs the sync service the app starts. It then checks the shown total, the uploaded segments
 * and the count passed to the steps screen.
 */
package com.belnera.tempo.profile;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.steps.StepsActivity;
import com.belnera.tempo.modules.steps.SyncStepsService;
import com.google.android.gms.auth.api.signin.SignInConsentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * A step counter reports a running total, not an increment, so each call passes the new total
     * and the walked steps are the difference between calls.
     */
    static void walk(ShadowSensorManager sensors, Sensor counter, float total) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build(), counter);
    }

    @Test
    public void stepsCountedByFitReachTheProfileAndTheServer() throws Exception {
        TestSupport.signedIn();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Adds a Google-type account to the device before steps are connected.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ana.torres@gmail.example", "com.google"));
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);

        Activity main = TestSupport.tab(R.id.nav_profile);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_steps_empty_state).getVisibility());
        main.findViewById(R.id.view_steps_empty_state).performClick();
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The consent intent is replayed into the consent activity, which must finish by itself;
        // its OK result is then delivered back to the profile tab, which must switch from the
        // empty state to the steps view.
        Activity consentScreen = Robolectric.buildActivity(SignInConsentActivity.class, consent).setup().get();
        assertTrue(consentScreen.isFinishing());
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_steps).getVisibility());

        // Readings of 5000 and then 5600 must give 600 steps: the first serves as the starting
        // point and only the increase counts.
        walk(sensors, counter, 5000f);
        walk(sensors, counter, 5600f);
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncStepsService.class.getName(), sync.getComponent().getClassName());
        // The started service is only recorded, so it is created and started here to run the sync.
        Robolectric.buildService(SyncStepsService.class, sync).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("600 pasos", ((TextView) main.findViewById(R.id.tv_today_steps)).getText().toString());
        TestSupport.waitFor(() -> BackendServer.lastParams("activity.php", "save_steps") != null);
        String sent = BackendServer.lastParams("activity.php", "save_steps").get("steps_segments");
        // The uploaded segments are JSON text, checked for a steps field of 600.
        assertTrue(sent, sent.contains("\"steps\":600"));

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_steps).performClick();
        Intent steps = shadowOf(main).getNextStartedActivity();
        // The steps screen receives today's count as an extra; 0 is what getIntExtra returns if
        // the extra is missing.
        assertEquals(600, steps.getIntExtra(StepsActivity.EXTRA_TODAY_STEPS, 0));
        Activity stepsScreen = Robolectric.buildActivity(StepsActivity.class, steps).setup().get();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(stepsScreen).contains("600 pasos"));
    }
}
