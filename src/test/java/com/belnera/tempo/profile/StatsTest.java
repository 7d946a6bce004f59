/*
 * Robolectric tests of the statistics screen, for the signed-in user and for another user.
 * Workouts are saved on the backend first. The screen is then opened through the same click a user
 * would make. Its totals are read as text once they have loaded.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.profile.UserStatsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Returns the text of the view with that id, which must be a TextView in the activity's
     * layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myStatisticsComeFromSavedWorkouts() throws Exception {
        User me = TestSupport.signedIn();
        // Two runs, 5 km in 30 minutes and 3 km in 20 minutes, give the expected 2 workouts, 30 +
        // 20 = 50 minutes shown as 0:50, and 5 + 3 = 8.0 km.
        Colleagues.workout(me, "run", 5f, 30, "");
        Colleagues.workout(me, "run", 3f, 20, "");
        Activity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.tv_view_summary).performClick();
        Activity stats = Robolectric.buildActivity(UserStatsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The totals arrive asynchronously; a non-empty week count marks that the screen has been
        // filled.
        TestSupport.waitFor(() -> text(stats, R.id.tv_count_week).length() > 0);
        assertEquals("2", text(stats, R.id.tv_count_week));
        assertEquals("2", text(stats, R.id.tv_count_year));
        assertEquals("0:50", text(stats, R.id.tv_time_month));
        assertEquals("8.0", text(stats, R.id.tv_distance_week));
    }

    @Test
    public void anotherUsersStatisticsAreTheirs() throws Exception {
        User luis = Colleagues.luis();
        Colleagues.workout(luis, "run", 4f, 25, "");
        User me = TestSupport.signedIn();
        // Both users log a workout, so mixing them up would change the numbers: only the other
        // user's single 25-minute run may show, as count 1 and time 0:25.
        Colleagues.workout(me, "run", 5f, 30, "");
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, luis.getId())).setup().get();
        // Waits for the name so the profile has loaded before its stats tile is tapped.
        TestSupport.waitFor(() -> text(profile, R.id.tv_name).length() > 0);
        profile.findViewById(R.id.view_stats).performClick();
        Activity stats = Robolectric.buildActivity(UserStatsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> text(stats, R.id.tv_count_week).length() > 0);
        assertEquals("1", text(stats, R.id.tv_count_week));
        assertEquals("0:25", text(stats, R.id.tv_time_week));
    }
}
