/*
 * Checks CompanyRankingActivity's two lists, teams by default and people after tapping tv_single,
 * against rows expected from the two workouts logged in setUp. Each expected row is the list of
 * visible strings of one item, compared by Company.assertRows after list() lets pending work
 * settle. Searching and paging are checked through the query and page parameters the backend last
 * received for company.php actions.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.company.CompanyRankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyRankingTest {

    /**
     * Rows of rank, team, member count, points and a last column: a 5 km run gives 50 + 20 = 70
     * for Finanzas's single member, and a 2 km walk gives 16 + 20 = 36 for Operaciones, which is
     * 36 / 2 = 18 over its two members.
     */
    static final List<List<String>> TEAMS = asList(asList("1", "Finanzas", "1 miembro", "70", "70"),
            asList("2", "Operaciones", "2 miembros", "36", "18"), asList("3", "Tecnología", "0 miembros", "0", "0"));
    /**
     * Rows of rank, name, team and points, with the same 70 and 36 and a member who logged nothing
     * at 0.
     */
    static final List<List<String>> PEOPLE = asList(asList("1", "María Quispe", "Finanzas", "70"),
            asList("2", "Luis Paredes", "Operaciones", "36"), asList("3", "Ana Torres", "Operaciones", "0"));

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Points of this week: 10 a km run, 8 a km walked, 20 for the achievement of a first workout.
        Colleagues.workout(Colleagues.maria(), "run", 5, 30, "");
        Colleagues.workout(Colleagues.luis(), "walk", 2, 30, "");
        TestSupport.signedIn();
    }

    static RecyclerView list(Activity ranking) {
        // Settles first so the rows reflect the latest answer before the RecyclerView is handed
        // back.
        TestSupport.settle();
        return (RecyclerView) ranking.findViewById(R.id.recyclerView);
    }

    /**
     * Only sets the text; the checks that follow rely on the screen reacting to the change itself,
     * with no submit step.
     */
    static void search(Activity ranking, String text) {
        ((EditText) ranking.findViewById(R.id.et_search)).setText(text);
    }

    @Test
    public void rankingShowsTeamsAndPeopleByThisWeeksPointsAndFindsPeople() throws Exception {
        // Reaches the ranking from the company tab's textViewViewRanking link instead of building
        // the activity directly.
        Activity tab = Company.tab();
        tab.findViewById(R.id.textViewViewRanking).performClick();
        CompanyRankingActivity ranking = TestSupport.opened(tab);

        Company.assertRows(TEAMS, list(ranking));
        assertEquals("1", BackendServer.lastParams("company.php", "get_ranking_by_area").get("company_id"));

        ranking.findViewById(R.id.tv_single).performClick();
        Company.assertRows(PEOPLE, list(ranking));

        // "pare" matches only the second person row, and in the people list it goes out as
        // search_ranking_by_user.
        search(ranking, "pare");
        Company.assertRows(Collections.singletonList(PEOPLE.get(1)), list(ranking));
        assertEquals("pare", BackendServer.lastParams("company.php", "search_ranking_by_user").get("query"));
    }

    @Test
    public void theNextPageKeepsTheRowsAlreadyShown() {
        Activity ranking = Robolectric.buildActivity(CompanyRankingActivity.class).setup().get();
        // A page-2 request shows the list asked for more; the rows checked next must still be all
        // the page-1 rows.
        TestSupport.waitFor(() -> "2".equals(page("get_ranking_by_area")));
        Company.assertRows(TEAMS, list(ranking));

        ranking.findViewById(R.id.tv_single).performClick();
        TestSupport.waitFor(() -> "2".equals(page("get_ranking_by_user")));
        Company.assertRows(PEOPLE, list(ranking));
    }

    /**
     * Returns null until company.php has been called with that action, so the waits above stay
     * false instead of throwing.
     */
    static String page(String action) {
        java.util.Map<String, String> p = BackendServer.lastParams("company.php", action);
        return p == null ? null : p.get("page");
    }

    @Test
    public void aSearchWithoutMatchesEmptiesTheListAndClearingItBringsAllBack() {
        Activity ranking = Robolectric.buildActivity(CompanyRankingActivity.class).setup().get();
        Company.assertRows(TEAMS, list(ranking));
        // With the teams list showing, the search goes to search_ranking_by_area; no match leaves
        // zero rows.
        search(ranking, "zzz");
        Company.assertRows(Collections.<List<String>>emptyList(), list(ranking));
        assertEquals("zzz", BackendServer.lastParams("company.php", "search_ranking_by_area").get("query"));
        // An empty query must bring back the full list rather than keep the empty result.
        search(ranking, "");
        Company.assertRows(TEAMS, list(ranking));

        ranking.findViewById(R.id.tv_single).performClick();
        Company.assertRows(PEOPLE, list(ranking));
        // The people list empties on a miss too.
        search(ranking, "zzz");
        Company.assertRows(Collections.<List<String>>emptyList(), list(ranking));
    }
}
