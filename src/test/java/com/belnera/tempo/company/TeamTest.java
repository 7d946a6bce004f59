/*
 * Covers a team's screens: from the company ranking, a team's profile leads to its members'
 * ranking, its statistics and its achievements, and the team list opens a profile with the team's
 * id and name. setUp logs a 4 km run in Operaciones and a 6 km run in Finanzas, so Finanzas ranks
 * first and Operaciones second. param() reads one parameter of the latest recorded request, and
 * each opened screen is checked against the area_id it asked for.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.area.AreaProfileActivity;
import com.belnera.tempo.modules.area.AreasListActivity;
import com.belnera.tempo.modules.company.CompanyRankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        Colleagues.workout(Colleagues.luis(), "run", 4, 30, "");   // Operaciones, with Ana: 40 points and 20 for a first workout
        // 6 km gives 60 + 20 = 80 points, above Operaciones's 60, which puts Finanzas in the first
        // ranking row.
        Colleagues.workout(Colleagues.maria(), "run", 6, 30, "");  // Finanzas
        TestSupport.signedIn();
    }

    /**
     * Throws a NullPointerException if that action was never called, because lastParams then
     * returns null.
     */
    static String param(String script, String action, String name) {
        return BackendServer.lastParams(script, action).get(name);
    }

    @Test
    public void teamProfileOpensTheTeamsRankingStatisticsAndAchievements() throws Exception {
        Activity ranking = Robolectric.buildActivity(CompanyRankingActivity.class).setup().get();
        RecyclerView teams = (RecyclerView) ranking.findViewById(R.id.recyclerView);
        // Waits for all three team rows to be laid out before tapping one by position.
        TestSupport.waitFor(() -> teams.getChildCount() == 3);
        teams.getChildAt(1).performClick();  // Operaciones, second
        Activity team = TestSupport.opened(ranking);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(team).contains("Operaciones"));

        team.findViewById(R.id.view_ranking).performClick();
        Activity members = TestSupport.opened(team);
        // Operaciones members: 40 points for the run plus 20 for a first workout gives 60; the
        // member with no workout has 0.
        Company.assertRows(asList(asList("1", "Luis Paredes", "Operaciones", "60"), asList("2", "Ana Torres", "Operaciones", "0")),
                (RecyclerView) members.findViewById(R.id.recyclerView));
        // Operaciones is area 1 on the backend; the Finanzas Intent below carries 2.
        assertEquals("1", param("area.php", "get_ranking", "area_id"));
        // The members' ranking hides its search box, unlike the company ranking.
        assertEquals(View.GONE, members.findViewById(R.id.view_search).getVisibility());

        // Idled before each further tap on the profile so that it takes a new click.
        shadowOf(Looper.getMainLooper()).idle();
        team.findViewById(R.id.view_statistics).performClick();
        Activity stats = TestSupport.opened(team);
        TextView distance = (TextView) stats.findViewById(R.id.tv_distance_week);
        // Only the Operaciones run counts here, so the team's week distance is 4.0 and not the
        // company's 10.0.
        TestSupport.waitFor(() -> distance.getText().toString().equals("4.0"));
        assertEquals("1", param("area.php", "get_stats", "area_id"));
        assertTrue(TestSupport.visibleTexts(stats).contains("Operaciones"));

        shadowOf(Looper.getMainLooper()).idle();
        team.findViewById(R.id.view_achievements).performClick();
        // Achievements show inside the profile itself rather than in a new activity; its
        // RecyclerView may not exist until then, hence the null check.
        TestSupport.waitFor(() -> team.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) team.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals("1", param("area.php", "get_achievements", "area_id"));
        assertEquals(asList(Collections.singletonList("100 km en equipo"), Collections.singletonList("50 actividades en equipo")),
                Company.rows((RecyclerView) team.findViewById(R.id.recyclerView)));
    }

    @Test
    public void teamListOpensATeamsProfile() {
        Activity list = Robolectric.buildActivity(AreasListActivity.class).setup().get();
        RecyclerView areas = (RecyclerView) list.findViewById(R.id.recyclerView);
        // This list shows the teams in an order that differs from the points order of the ranking.
        Company.assertRows(asList(Collections.singletonList("Operaciones"), Collections.singletonList("Finanzas"),
                Collections.singletonList("Tecnología")), areas);
        assertEquals("1", param("company.php", "get_areas", "company_id"));

        // Row 1 is Finanzas; its Intent must carry area id 2 and the name as extras.
        areas.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes clicks again once the looper ran
        Intent team = shadowOf(list).getNextStartedActivity();
        assertEquals(AreaProfileActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(2, team.getIntExtra(AreaProfileActivity.EXTRA_AREA_ID, 0));
        assertEquals("Finanzas", team.getStringExtra(AreaProfileActivity.EXTRA_AREA_NAME));
    }
}
