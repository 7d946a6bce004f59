/*
 * Drives MainActivity's home feed against the test backend started in setUp. The two workouts
 * logged there must show up as feed cards before the test goes through the other card kinds in
 * turn: a tip opens TipWebViewActivity, the suggestion card sends a follow and then, after a
 * confirm dialog, an unfollow request, and a benefit card opens RewardDetailActivity. card() and
 * feed() hold the lookups these steps share. Each check on a server request reads what
 * BackendServer.lastParams reports for a script and action.
 */
package com.belnera.tempo.company;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.tips.TipWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyFeedTest {

    /**
     * The colleague whose run setUp logs; the follow and unfollow checks compare request
     * parameters against its id.
     */
    User mLuis;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        mLuis = Colleagues.luis();
        // A 5 km run and a 3 km walk; the test expects them as "corrió 5.0 km" and "caminó 3.0
        // km", so distances show with one decimal.
        Colleagues.workout(mLuis, "run", 5, 30, "");
        Colleagues.workout(Colleagues.maria(), "walk", 3, 30, "");
    }

    /** The first card showing that text. */
    static View card(RecyclerView feed, String text) {
        // Scans adapter positions in order and returns the first item whose visible texts hold
        // text as one whole string, since contains is called on the list of texts, not on a joined
        // string.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++)
            if (TestSupport.visibleTexts(TestSupport.item(feed, i)).contains(text)) return TestSupport.item(feed, i);
        // Reached when no position matches, an empty adapter included; the message names the
        // missing text.
        throw new AssertionError("no card shows " + text);
    }

    /**
     * Looks up the feed RecyclerView and waits until its adapter reports at least one item, so
     * card() never scans a feed that has not loaded yet.
     */
    static RecyclerView feed(Activity main) {
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    @Test
    public void homeFeedShowsTheCompanysCardsAndFollowsFromASuggestion() throws Exception {
        // Signed in before MainActivity is built, so the feed it loads belongs to a signed-in
        // user.
        TestSupport.signedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        // texts.toString() is passed as the failure message, so a failed check prints every card
        // text.
        List<String> texts = TestSupport.itemTexts(feed);
        assertTrue(texts.toString(), texts.contains("Luis Paredes corrió 5.0 km"));
        assertTrue(texts.toString(), texts.contains("María Quispe caminó 3.0 km"));

        // Healthy tips: each opens its category's page.
        View tips = card(feed, "Consejos saludables");
        assertTrue(TestSupport.visibleTexts(tips).contains("Bebe al menos ocho vasos de agua al día."));
        ((RecyclerView) tips.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The tip tap's Intent is read back here; its URL extra must point at category 1.
        Intent tip = shadowOf(main).getNextStartedActivity();
        assertEquals(TipWebViewActivity.class.getName(), tip.getComponent().getClassName());
        assertTrue(tip.getStringExtra("extra_url").endsWith("tips.php?action=view&category_id=1"));

        // People to follow: follow Luis, then stop following him.
        View suggestion = card(feed, "Personas que quizás conozcas");
        // The first tap follows the suggested colleague; the request is not recorded at once,
        // hence the wait until a follow call shows up.
        suggestion.findViewById(R.id.tv_follow).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "follow") != null);
        // "" + id turns the int id into the String form that the recorded parameters hold.
        assertEquals("" + mLuis.getId(), BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow"));
        // The button label switches to "Siguiendo" once the follow succeeds; tapping it again then
        // means unfollow.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(suggestion).contains("Siguiendo"));
        // Idled before the second tap on the same tv_follow view, for the same reason as the idle
        // after the benefit tap below.
        shadowOf(Looper.getMainLooper()).idle();
        // This tap opens a confirmation AlertDialog; only its positive button sends the unfollow.
        suggestion.findViewById(R.id.tv_follow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "unfollow") != null);
        assertEquals("" + mLuis.getId(), BackendServer.lastParams("con_belnera.php", "unfollow").get("user_to_unfollow"));

        // A new benefit: its promoter, discount and price, or "Gratis"; a tap opens it (last: its transition holds the feed).
        assertTrue(TestSupport.visibleTexts(card(feed, "Chequeo nutricional gratis")).contains("Gratis"));
        View benefit = card(feed, "Masaje deportivo");
        // Promoter, discount label and price must each be a separate visible string on the one
        // card.
        assertTrue(TestSupport.visibleTexts(benefit).containsAll(java.util.Arrays.asList("Relax Spa", "40% dcto.", "150")));
        benefit.performClick();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes clicks again once the looper ran
        Intent reward = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), reward.getComponent().getClassName());
        // The reward travels as a string extra that includes its name.
        assertTrue(reward.getStringExtra("extra_reward").contains("Masaje deportivo"));
    }
}
