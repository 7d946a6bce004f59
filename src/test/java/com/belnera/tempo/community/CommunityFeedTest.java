/*
 * Robolectric tests of FeedFragment, which feed() hosts through TestSupport.host and then settles.
 * setUp starts the backend and, through Colleagues, makes Luis and María with one workout each, so
 * what the feed shows depends on who the signed-in user follows. Each test signs in, sets up
 * follows or inscriptions through Colleagues.API, then reads the list or the empty state and the
 * activity a tap starts.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.community.feed.FeedFragment;
import com.belnera.tempo.modules.search.FriendsSuggestion.FollowPagerActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feed (FeedFragment; nothing in the app shows it yet), hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Kept from setUp so the tests can follow Luis by his id.
     */
    private User luis;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        luis = Colleagues.luis();
        // Luis runs 5 and María walks 3, giving the "5.0 km" and "3.0 km" texts the first test
        // expects.
        Colleagues.workout(luis, "run", 5, 30, "");
        Colleagues.workout(Colleagues.maria(), "walk", 3, 30, "");
    }

    private static Activity feed() {
        Activity host = TestSupport.host(new FeedFragment());
        TestSupport.settle();
        return host;
    }

    @Test
    public void showsTheWorkoutsOfThoseIFollow() throws Exception {
        // Ana follows Luis only, so Luis's run must appear and María's walk must not.
        User ana = Colleagues.signUp("40000001", "Ana", "Torres", "ana.torres@andina.example", "f");
        Colleagues.API.followUser(ana.getId(), luis.getId(), ana.getToken()).execute();
        // The signed-in user is Ana, as the user_id sent with get_newsfeed is checked against her
        // id below.
        TestSupport.signedIn();
        Activity host = feed();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list fills only after the server answers, so its item count is polled.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = TestSupport.itemTexts(list);
        assertTrue(texts.toString(), texts.contains("Luis Paredes corrió 5.0 km"));
        assertFalse(texts.toString(), texts.contains("María Quispe caminó 3.0 km"));
        assertEquals(String.valueOf(ana.getId()), BackendServer.lastParams("community.php", "get_newsfeed").get("user_id"));
    }

    @Test
    public void followingNobodySuggestsColleaguesAndOpensTheSearch() throws Exception {
        TestSupport.signedIn();
        Activity host = feed();
        View screen = host.getWindow().getDecorView();
        // With nobody followed, the suggestions list colleagues such as Luis, awaited because they
        // come from the server.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(screen).contains("Luis Paredes"));
        assertTrue(TestSupport.visibleTexts(screen).contains("Aún no sigues a nadie"));
        // The empty state replaces the list, so the feed's RecyclerView is not shown.
        assertFalse(host.findViewById(R.id.recyclerView).isShown());
        TestSupport.click(host, R.id.view_go_to_search);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowPagerActiviy.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myChallengeInscriptionOpensTheChallenge() throws Exception {
        User ana = TestSupport.signedIn();
        // Signing Ana up for challenge 1 puts an inscription in her own feed.
        Colleagues.API.challengeRegister(ana.getId(), 1, "android", ana.getToken()).execute();
        Activity host = feed();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first item is the inscription; tapping its card must open challenge 1.
        TestSupport.click(TestSupport.item(list, 0).findViewById(R.id.cv));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(1, next.getIntExtra("extra_challenge_id", 0));
    }
}
