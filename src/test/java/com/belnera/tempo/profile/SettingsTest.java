/*
 * Robolectric test that the autopause switch in settings starts off, writes its new state to
 * preferences when tapped, and shows that state again in a newly created settings screen.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.more.MoreOptionsActivity;
import com.belnera.tempo.modules.more.SettingsActivity;
import com.belnera.tempo.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void autopauseIsKept() throws Exception {
        TestSupport.signedIn();
        // The more-options screen is built directly with no intent, and settings is reached from
        // it through the recorded intent.
        Activity more = Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
        more.findViewById(R.id.view_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        SwitchCompat autopause = settings.findViewById(R.id.switch_autopause);
        assertFalse(autopause.isChecked());
        autopause.performClick();
        // Tapping the switch writes autopause_enabled at once, with no separate save step.
        assertTrue(PrefUtils.getBoolean(settings, "autopause_enabled", false));
        // A new activity instance is built so the checked state can only come from the stored
        // preference.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_autopause)).isChecked());
        // Its change-password row is in PasswordTest.
    }
}
