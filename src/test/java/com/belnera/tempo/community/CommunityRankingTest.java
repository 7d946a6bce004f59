/*
 * Checks the monthly ranking screen against the test backend. Each test signs in and hosts a
 * RankingFragment, then waits for the list to show what the server answered. The first test moves
 * from the friends view to the whole-company view. The second covers the state with no one
 * followed, which leads to suggestions. The third hands pages straight to showRanking to check
 * that paging goes on. Every check of what reached the server reads BackendServer.lastParams,
 * keyed by script and action.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.community.ranking.RankingFragment;
import com.belnera.tempo.modules.community.ranking.RankingUser;
import com.belnera.tempo.modules.search.FriendsSuggestion.FriendSuggestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly ranking (RankingFragment; nothing in the app shows it yet), hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRankingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Seeds two colleagues with one workout each, a run and a walk, so the ranking has points
        // to list for people other than the signed-in user.
        Colleagues.workout(Colleagues.luis(), "run", 5, 30, "");
        Colleagues.workout(Colleagues.maria(), "walk", 3, 30, "");
    }

    /**
     * A new fragment on each call, so every test starts from an unloaded, unscrolled ranking.
     */
    private static Activity ranking() {
        return TestSupport.host(new RankingFragment());
    }

    @Test
    public void showsFriendsFirstThenEveryoneWithMyRank() throws Exception {
        User ana = Colleagues.signUp("40000001", "Ana", "Torres", "ana.torres@andina.example", "f");
        // This follow is what gives the friends view a colleague to list; with no follow, the
        // screen shows the suggestion prompt that followingNobodyLeadsToSuggestions expects.
        Colleagues.API.followUser(ana.getId(), Colleagues.luis().getId(), ana.getToken()).execute();
        TestSupport.signedIn();
        Activity host = ranking();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The rows arrive after the server answers, so the test waits on a name; asserting earlier
        // would read an empty list.
        TestSupport.waitFor(() -> TestSupport.itemTexts(list).contains("Luis Paredes"));
        // My own card heads the list: third of the company this month, with no points yet.
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("0", ((TextView) host.findViewById(R.id.tv_points)).getText().toString());
        List<String> friends = TestSupport.itemTexts(list);
        // containsAll only checks that these texts appear somewhere among the rows, not their
        // order or which row holds them; the list printed as the message shows what was there on
        // failure.
        assertTrue(friends.toString(), friends.containsAll(Arrays.asList("1", "Luis Paredes", "70", "5.0")));
        // The friends view must leave out a colleague whom nobody followed.
        assertFalse(friends.contains("María Quispe"));

        // Switching to the whole-company view starts a new load, so the wait below keys on the
        // colleague that only this view shows.
        TestSupport.click(host, R.id.tv_all);
        TestSupport.waitFor(() -> TestSupport.itemTexts(list).contains("María Quispe"));
        // The empty pages after the first leave its rows on screen.
        TestSupport.settle();
        List<String> all = TestSupport.itemTexts(list);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Luis Paredes", "70", "María Quispe", "44")));
        assertEquals(all.toString(), 4, list.getAdapter().getItemCount());  // my card, then the three of us
    }

    @Test
    public void followingNobodyLeadsToSuggestions() throws Exception {
        TestSupport.signedIn();
        Activity host = ranking();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(host)
                .contains("Sigue a tus colegas para compararte con ellos en el ranking."));
        TestSupport.click(host, R.id.view_go_to_search);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FriendSuggestionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void twoFullPagesOfTheSameSizeDoNotEndTheList() throws Exception {
        TestSupport.signedIn();
        RankingFragment fragment = new RankingFragment();
        Activity host = TestSupport.host(fragment);
        // Waits until the first get_friends request has reached the server, then lets its answer
        // render, so the pages handed below land after the real first page and are not overwritten
        // by it.
        TestSupport.waitFor(() -> BackendServer.lastParams("ranking.php", "get_friends") != null);
        TestSupport.settle();
        // The server's next two answers, ten colleagues each (the seed's company has too few for that).
        for (int page = 1; page <= 2; page++) {
            List<RankingUser> ten = new ArrayList<>();
            // Blank RankingUser objects are enough here, because this test only checks how many
            // rows each page holds, not what they show.
            for (int i = 0; i < 10; i++) ten.add(new RankingUser());
            fragment.showRanking(ten);
        }
        RecyclerView list = host.findViewById(R.id.recyclerView);
        TestSupport.settle();
        // Scrolling to the last item is what makes the list ask for more; waitForEquals then polls
        // until the latest get_friends request carries page 3, so paging continued past the two
        // full pages instead of stopping.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitForEquals("3", () -> BackendServer.lastParams("ranking.php", "get_friends").get("page"));
    }
}
