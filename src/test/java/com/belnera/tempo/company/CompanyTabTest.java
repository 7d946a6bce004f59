/*
 * Opens the company tab with one run logged and checks what it shows and where each tap leads: the
 * three-team ranking with the signed-in user's team highlighted, the olympics banner, and four
 * tiles that each start a different activity. The get_info request must carry a token, so the tab
 * loads as a signed-in user.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.company.CompanyAchievementsActivity;
import com.belnera.tempo.modules.company.CompanyRankingActivity;
import com.belnera.tempo.modules.company.CompanyStatsActivity;
import com.belnera.tempo.modules.events.olympics.OlympicListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyTabTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void companyTabRanksTheTeamsByThisWeeksWorkoutsAndOpensItsScreens() throws Exception {
        Colleagues.workout(Colleagues.maria(), "run", 5, 30, "");  // 50 points, and 20 for the achievement of a first workout
        TestSupport.signedIn();
        Activity main = Company.tab();
        assertNotNull(BackendServer.lastParams("company.php", "get_info").get("token"));

        RecyclerView ranking = (RecyclerView) main.findViewById(R.id.recyclerViewRanking);
        // Each row is rank, team and points; only Finanzas has any, 50 + 20 = 70, and the two
        // teams at 0 keep the order shown.
        assertEquals(Arrays.asList(Arrays.asList("1", "Finanzas", "70"), Arrays.asList("2", "Operaciones", "0"),
                Arrays.asList("3", "Tecnología", "0")), Company.rows(ranking));
        assertEquals("puntos", TestSupport.visibleTexts(main.findViewById(R.id.textViewRankingUnit)).get(0));
        // Ana's own team stands out in the company's colour.
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) ranking.getChildAt(1).getBackground()).getColor());
        // The logo background is expected white, unlike the highlighted row.
        assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.viewLogoBg).getBackground()).getColor());

        // The running olympics are announced by a banner that opens them.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cvBanner).getVisibility());
        main.findViewById(R.id.ivBanner).performClick();
        // The banner's Intent must name olympics 1; getIntExtra's default of 0 makes a missing
        // extra fail.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("extra_olympics_id", 0));

        // tiles and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.viewStats, R.id.viewOlympics, R.id.viewAchievements, R.id.textViewViewRanking};
        Class<?>[] screens = {CompanyStatsActivity.class, OlympicListActivity.class, CompanyAchievementsActivity.class,
                CompanyRankingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Each click's Intent is taken off the queue at once, so every check sees only the
            // Intent of its own tile.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
