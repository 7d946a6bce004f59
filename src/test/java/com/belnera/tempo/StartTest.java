/*
 * Checks the first launch the way a phone's launcher would start it. The manifest's MAIN/LAUNCHER
 * activity must be the splash screen. With no user signed in during the test, the splash screen
 * must start onboarding. Onboarding must then show its sign-up text and its log-in text.
 */
package com.belnera.tempo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.belnera.tempo.modules.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Empties the backend replacement, so nothing from an earlier test is left on the server.
        TestSupport.startBackend();
    }

    @Test
    public void launcherOpensOnboardingWithAnEmptyDatabase() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // found.get(0) throws if no activity matches the launcher intent. The assertion also fixes
        // which activity the manifest marks.
        assertEquals(SplashScreenActivity.class.getName(), found.get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // Runs due and delayed main-looper tasks, so a start that the splash screen posts is
        // recorded before it is read.
        TestSupport.settle();
        // This is null if the splash screen started nothing, and the next line would then fail
        // with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        List<String> texts = TestSupport.visibleTexts(onboarding);
        // The whole list is the failure message, so a miss shows every text that was visible.
        assertTrue(texts.toString(), texts.contains("Registrarme"));
        assertTrue(texts.toString(), texts.contains("Ya tengo cuenta: iniciar sesión"));
    }
}
