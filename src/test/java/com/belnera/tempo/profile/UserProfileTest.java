/*
 * Robolectric test of another user's profile as seen by the signed-in user. After that user logs a
 * 10 km, 60-minute run, the profile is opened with their id and must show their name, their area
 * and non-zero points. Each tile is then clicked and must start its screen with an extra that
 * identifies the user or the area.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.area.AreaProfileActivity;
import com.belnera.tempo.modules.profile.ActivitiesActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.profile.UserStatsActivity;
import com.belnera.tempo.modules.profile.UserStatsFragment;
import com.belnera.tempo.modules.usereelationships.PagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void anotherUsersProfileAndItsTiles() throws Exception {
        User maria = Colleagues.maria();
        Colleagues.workout(maria, "run", 10f, 60, "");
        TestSupport.signedIn();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, maria.getId())).setup().get();
        TextView points = profile.findViewById(R.id.tv_total_points);
        // Points load asynchronously, so the test waits until the points text is filled.
        TestSupport.waitFor(() -> points.getText().length() > 0);
        List<String> texts = TestSupport.visibleTexts(profile);
        assertTrue(texts.toString(), texts.contains("María Quispe"));
        assertTrue(texts.toString(), texts.contains("Finanzas"));
        assertTrue(texts.toString(), !points.getText().toString().equals("0"));

        // Each row holds the tile's view id, the activity it must start and the extra key that
        // intent must carry; some keys are literal strings and others are constants of the target
        // screen.
        Object[][] tiles = {{R.id.view_activities, ActivitiesActivity.class, "extra_user_id"},
                {R.id.tv_view_achievements, AchievementsActivity.class, "extra_user_id"},
                {R.id.view_area, AreaProfileActivity.class, "extra_area_id"},
                {R.id.view_followers, PagerActivity.class, PagerActivity.EXTRA_USER_ID},
                {R.id.view_stats, UserStatsActivity.class, UserStatsFragment.EXTRA_USER}};
        for (Object[] tile : tiles) {
            profile.findViewById((Integer) tile[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each click's intent is consumed here, so the next iteration reads only its own.
            Intent next = shadowOf(profile).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            // Only the presence of the extra is checked, not its value.
            assertTrue(tile[2].toString(), next.hasExtra((String) tile[2]));
        }
    }
}
