/*
 * Tests the challenge detail screen and the screens it opens. detail() starts
 * ChallengeDetailActivity for an id and loaded() waits until the server's answer shows;
 * ChallengeListTest and DesafiosTest reuse loaded() as well. The tests cover registering from a
 * feed card, the global and friends rankings with gender filter and search, an empty ranking, the
 * FAQ and gallery, the winners of a finished challenge, and an opened FAQ answer surviving a
 * redraw. Server-side effects are checked through the parameters BackendServer last recorded for
 * challenge.php actions.
 */
package com.belnera.tempo.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeWinnerActiivty;
import com.belnera.tempo.modules.challenges.FAQActivity;
import com.belnera.tempo.modules.challenges.gallery.GalleryActivity;
import com.belnera.tempo.modules.challenges.ranking.ChallengeRankingActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Challenges (retos): detail and registration, ranking, FAQ, gallery and winners. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Opens the detail for a challenge id and returns only after it has loaded.
     */
    static Activity detail(int challengeId) {
        return loaded(TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class)
                .putExtra(ChallengeDetailActivity.EXTRA_CHALLENGE_ID, challengeId)));
    }

    /** The challenge's screen once the server's answer shows. */
    static Activity loaded(Activity detail) {
        // Serves desafío details as well, whose screen also has view_details.
        TestSupport.waitFor(() -> detail.findViewById(R.id.view_details).isShown());
        return detail;
    }

    @Test
    public void registerForAChallengeFromItsFeedCard() throws Exception {
        TestSupport.signedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed RecyclerView may not exist yet, so the wait checks for it before asking for
        // items.
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        View card = null;
        // Walks the feed until the card naming challenge 1 turns up; other card kinds have no
        // tv_challenge_name, hence the null check, and the click target is that card's cv view.
        for (int i = 0; card == null; i++) {
            TextView name = TestSupport.item(feed, i).findViewById(R.id.tv_challenge_name);
            if (name != null && name.getText().toString().equals("Reto 10K de otoño")) card = TestSupport.item(feed, i).findViewById(R.id.cv);
        }
        card.performClick();
        Intent next;
        // Drains started Intents in order until the one for ChallengeDetailActivity, skipping any
        // others main started earlier.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(ChallengeDetailActivity.class.getName()));
        Activity detail = loaded(TestSupport.open(next));
        TextView bottom = detail.findViewById(R.id.tv_bottom);
        assertTrue(TestSupport.visibleTexts(detail).toString(), TestSupport.visibleTexts(detail).contains("¡Corre con tu equipo!"));
        // The stats section stays hidden before registering.
        assertFalse(detail.findViewById(R.id.view_stats).isShown());

        bottom.performClick();
        // After the tap the label becomes "Inscrito" and the button is disabled, and register was
        // sent for challenge 1.
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Inscrito"));
        assertEquals("1", BackendServer.lastParams("challenge.php", "register").get("challenge_id"));
        assertFalse(bottom.isEnabled());
        assertTrue(TestSupport.visibleTexts(detail).contains("1 / 1"));
        // Registration also shows a fragment tagged "Dialog Success".
        assertTrue(detail.getFragmentManager().findFragmentByTag("Dialog Success").isVisible());
    }

    @Test
    public void rankingGlobalAndFriendsByGenderWithSearch() throws Exception {
        User me = TestSupport.signedIn();
        User luis = Colleagues.luis();
        User maria = Colleagues.maria();
        // Registers all three users for challenge 1 through the API, so all three can appear in
        // its global ranking.
        for (User u : Arrays.asList(me, luis, maria)) Colleagues.API.challengeRegister(u.getId(), 1, "android", u.getToken()).execute();
        // Runs of 8, 5 and 3 km; after the signed-in user follows the third, the friends page is
        // expected to show two rows against three globally.
        Colleagues.workout(luis, "run", 8f, 60, "");
        Colleagues.workout(me, "run", 5f, 60, "");
        Colleagues.workout(maria, "run", 3f, 60, "");
        Colleagues.API.followUser(me.getId(), maria.getId(), me.getToken()).execute();

        Activity detail = detail(1);
        TestSupport.click(detail, R.id.view_ranking);
        Activity ranking = TestSupport.opened(detail);
        assertTrue(ranking instanceof ChallengeRankingActivity);
        ViewPager pager = ranking.findViewById(R.id.viewPager);
        // The pager's first child holds the global ranking and its second the friends ranking; the
        // wait below needs both loaded.
        View global = pager.getChildAt(0), friends = pager.getChildAt(1);
        RecyclerView globalRows = global.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> globalRows.getAdapter().getItemCount() == 3
                && ((RecyclerView) friends.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);

        // tv_women filters by gender: the request carries "f" and two of the three rows remain.
        TestSupport.click(ranking, R.id.tv_women);
        TestSupport.waitFor(() -> globalRows.getAdapter().getItemCount() == 2);
        assertEquals("f", BackendServer.lastParams("challenge.php", "get_global_ranking").get("gender"));
        ((EditText) global.findViewById(R.id.et_search)).setText("Quis");
        // A search within the filtered list narrows it to one row and goes out as
        // search_global_ranking with the text as search.
        TestSupport.waitFor(() -> globalRows.getAdapter().getItemCount() == 1);
        assertEquals("Quis", BackendServer.lastParams("challenge.php", "search_global_ranking").get("search"));
    }

    @Test
    public void rankingIsEmptyBeforeAnyoneRegisters() throws Exception {
        TestSupport.signedIn();
        Activity detail = detail(1);
        TestSupport.click(detail, R.id.view_ranking);
        Activity ranking = TestSupport.opened(detail);
        RecyclerView rows = ((ViewPager) ranking.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        // Waits for the request and then settles, so the answer is applied before the count is
        // read and the 0 is not that of a list still loading.
        TestSupport.waitFor(() -> BackendServer.lastParams("challenge.php", "get_global_ranking") != null);
        TestSupport.settle();
        // The first request asks for page 1.
        assertEquals("1", BackendServer.lastParams("challenge.php", "get_global_ranking").get("page"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void faqAndGalleryOfTheChallenge() throws Exception {
        TestSupport.signedIn();
        Activity detail = detail(2);
        TestSupport.click(detail, R.id.view_faq);
        Activity faq = TestSupport.opened(detail);
        assertTrue(faq instanceof FAQActivity);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(faq).contains("1. ¿Puedo inscribirme todavía?"));

        // The detail still takes taps after the FAQ opened, so the gallery is opened from it too.
        TestSupport.click(detail, R.id.view_gallery);
        Activity gallery = TestSupport.opened(detail);
        assertTrue(gallery instanceof GalleryActivity);
        // Challenge 2's gallery holds one item.
        TestSupport.waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("2", BackendServer.lastParams("challenge.php", "get_gallery").get("challenge_id"));
    }

    @Test
    public void winnersOfAFinishedChallenge() throws Exception {
        TestSupport.signedIn();
        // Workouts 50 and 45 days back, 25 km and 10 km; the winners list is expected in that
        // order, the 25 km one first.
        Colleagues.workout(Colleagues.luis(), "run", 25f, 60, Colleagues.daysAgo(50));
        Colleagues.workout(Colleagues.maria(), "run", 10f, 60, Colleagues.daysAgo(45));
        Activity detail = detail(2);
        List<String> texts = TestSupport.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Reto terminado"));
        // A finished challenge hides the register button.
        assertFalse(detail.findViewById(R.id.tv_bottom).isShown());
        TestSupport.click(detail, R.id.tv_see_winners);
        Activity winners = TestSupport.opened(detail);
        assertTrue(winners instanceof ChallengeWinnerActiivty);
        // Each winner's name is followed by their prize.
        TestSupport.waitForEquals(Arrays.asList("Luis Paredes", "Mochila deportiva", "María Quispe", "Gorra"),
                () -> TestSupport.visibleTexts(winners.findViewById(R.id.recyclerView)));
        ((RecyclerView) winners.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.view_container).performClick();
        // Idles so the tap on the first winner is handled before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(winners).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedFaqStaysOpenWhenTheListIsRedrawn() throws Exception {
        TestSupport.signedIn();
        Activity detail = detail(1);
        TestSupport.click(detail, R.id.view_faq);
        Activity faq = TestSupport.opened(detail);
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // Challenge 1's FAQ holds three questions; the second is opened.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String answer = "Pulsa «Inscribirme» en el detalle del reto.";
        TestSupport.click(TestSupport.item(list, 1).findViewById(R.id.tv_question));
        assertTrue(TestSupport.visibleTexts(TestSupport.item(list, 1)).contains(answer));
        // The list is drawn again (as when the answers arrive): the open question keeps its answer shown.
        list.getAdapter().notifyDataSetChanged();
        // Settles so the rows are bound again before their texts are read.
        TestSupport.settle();
        List<String> texts = TestSupport.visibleTexts(TestSupport.item(list, 1));
        assertTrue(texts.toString(), texts.contains(answer));
    }
}
