/*
 * Checks the company achievements screen. After a seeded colleague logs a large bike workout, the
 * signed-in user opens the achievements tile from the company tab. The grid must then show two
 * achievements, the first unlocked and the second still locked. It also checks that the
 * achievements request carried a token.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CompanyAchievementsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void achievementsTileUnlocksWhatTheCompanyReachedTogether() throws Exception {
        // The single large bike workout is what the unlocked achievement is expected to reflect;
        // the activity-count one stays locked.
        Colleagues.workout(Colleagues.luis(), "bike", 100, 30, "");
        TestSupport.signedIn();
        Activity tab = Company.tab();
        tab.findViewById(R.id.viewAchievements).performClick();
        Activity achievements = TestSupport.opened(tab);
        RecyclerView grid = (RecyclerView) achievements.findViewById(R.id.recyclerView);
        // The grid fills after the server answers, so the test waits for exactly two cells before
        // reading them.
        TestSupport.waitFor(() -> grid.getChildCount() == 2);

        assertNotNull(BackendServer.lastParams("company.php", "get_achievements").get("token"));
        assertEquals(Arrays.asList(Arrays.asList("100 km en equipo"), Arrays.asList("50 actividades en equipo")),
                Company.rows(grid));
        // A hidden lock overlay marks an unlocked achievement, and a visible one a locked
        // achievement.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.view_locked).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.view_locked).getVisibility());
    }
}
