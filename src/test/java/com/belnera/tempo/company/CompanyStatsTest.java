/*
 * Opens the statistics screen from the company tab after two runs and checks the company-wide
 * totals it shows and the company_id it asked for.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyStatsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsTileAddsUpTheWorkoutsOfEveryTeam() throws Exception {
        // 4 km and 6 km by members of different teams: 10.0 km and 2 workouts in all, and 10 × 10
        // + 2 × 20 = 140 points.
        Colleagues.workout(Colleagues.luis(), "run", 4, 30, "");
        Colleagues.workout(Colleagues.maria(), "run", 6, 30, "");
        TestSupport.signedIn();
        Activity tab = Company.tab();
        tab.findViewById(R.id.viewStats).performClick();
        Activity stats = TestSupport.opened(tab);
        // The checks below assume every field is filled once the week's distance reads 10.0.
        TestSupport.waitFor(() -> text(stats, R.id.tv_distance_week).equals("10.0"));

        assertEquals("1", BackendServer.lastParams("company.php", "get_stats").get("company_id"));
        assertEquals("2", text(stats, R.id.tv_count_week));
        assertEquals("140", text(stats, R.id.tv_points_month));  // 100 for the km, 20 each for a first workout
        assertEquals("10.0", text(stats, R.id.tv_distance_year));
    }
}
