/*
 * Checks two parts of the main screen for a signed-in user against the test backend. One is the
 * Following feed, which lists only colleagues the user follows and whose menu starts search, help
 * and tips. The other is the rating survey that appears after six app opens. The survey runs as
 * two dialog fragments tagged Rate and Comments, driven through their own views by tap, and its
 * answer is checked through the feedback request the backend recorded.
 */
package com.belnera.tempo.main;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.more.HelpActivity;
import com.belnera.tempo.modules.search.SearchUserActivity;
import com.belnera.tempo.modules.tips.TipCategoriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The user signed in by setUp; the feed and feedback requests must send this user's token.
     */
    private User ana;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        ana = TestSupport.signedIn();
    }

    /** Whether the feed shows the text, scrolled through item by item as a user would. */
    private static boolean shows(MainActivity main, String part) {
        // The item texts are joined into one string, so the text may appear inside any item.
        return TestSupport.itemTexts(main.findViewById(R.id.recyclerView)).toString().contains(part);
    }

    /** The All tab and its cards are in CompanyFeedTest. */
    @Test
    public void followingShowsOnlyTheColleaguesFollowedAndTheMenuOpensSearchHelpAndTips() throws Exception {
        User luis = Colleagues.luis();
        User jorge = Colleagues.signUp("40000004", "Jorge", "Salazar", "jorge.salazar@andina.example", "m");
        // Both colleagues log a workout, but only one is followed, through the API directly, so
        // the feed must show one and leave out the other.
        Colleagues.workout(luis, "run", 5, 30, "");
        Colleagues.workout(jorge, "walk", 3, 40, "");
        Colleagues.API.followUser(ana.getId(), luis.getId(), ana.getToken()).execute();

        // EXTRA_TAB 1 opens the home fragment on its Following tab.
        MainActivity following = MainScreenTest.start(new Intent(app, MainActivity.class)
                .putExtra(MainActivity.EXTRA_FRAGMENT, MainActivity.FRAGMENT_HOME).putExtra(MainActivity.EXTRA_TAB, 1));
        TestSupport.waitFor(() -> shows(following, "Luis Paredes"));
        assertFalse(shows(following, "Jorge Salazar"));
        assertEquals(ana.getToken(), BackendServer.lastParams("company.php", "get_feed_following").get("token"));

        // Each menu item starts its own screen, read from the started-intent queue right after its
        // click.
        shadowOf(following).clickMenuItem(R.id.action_find_friends);
        assertEquals(SearchUserActivity.class.getName(),
                shadowOf(following).getNextStartedActivity().getComponent().getClassName());
        shadowOf(following).clickMenuItem(R.id.action_help);
        assertEquals(HelpActivity.class.getName(),
                shadowOf(following).getNextStartedActivity().getComponent().getClassName());
        shadowOf(following).clickMenuItem(R.id.action_healthy_tips);
        assertEquals(TipCategoriesActivity.class.getName(),
                shadowOf(following).getNextStartedActivity().getComponent().getClassName());
    }

    private MainActivity openedSixTimes() {
        // Each create of the splash screen counts as one app open; after six, the next main screen
        // shows the Rate dialog.
        for (int i = 0; i < 6; i++) {
            Robolectric.buildActivity(SplashScreenActivity.class).create();
        }
        return MainScreenTest.start(null);
    }

    private static void tap(DialogFragment dialog, int id) {
        // The view is looked up in the dialog's own tree, not the activity's, and settle lets the
        // dialogs opened or closed by the click finish.
        dialog.getDialog().findViewById(id).performClick();
        TestSupport.settle();
    }

    @Test
    public void afterTheSixthOpenTheSurveySendsTheRatingAndComment() {
        MainActivity main = openedSixTimes();
        DialogFragment rate = (DialogFragment) main.getFragmentManager().findFragmentByTag("Rate");
        ((RatingBar) rate.getDialog().findViewById(R.id.ratingBar)).setRating(4);
        tap(rate, R.id.tv_send);
        DialogFragment comments = (DialogFragment) main.getFragmentManager().findFragmentByTag("Comments");
        ((EditText) comments.getDialog().findViewById(R.id.et_feedback)).setText("Me gusta el ranking");
        tap(comments, R.id.tv_send);
        // The success toast marks the end of the send, so the request's parameters are read only
        // after it appears.
        TestSupport.waitFor(() -> app.getString(R.string.send_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = BackendServer.lastParams("feedback.php", "send_feedback");
        assertEquals("4", sent.get("rating"));
        assertEquals("Me gusta el ranking", sent.get("feedback"));
        assertEquals("android", sent.get("device_os"));
        assertEquals("1.0", sent.get("app_version"));
        assertEquals(ana.getToken(), sent.get("token"));
        // Once the survey is answered, a later main screen shows no Rate dialog.
        assertNull(MainScreenTest.dialog(MainScreenTest.start(null), "Rate"));
    }

    @Test
    public void theSurveyNeedsAStarAndSkippingTheCommentStillSendsTheRating() {
        MainActivity main = openedSixTimes();
        DialogFragment rate = (DialogFragment) main.getFragmentManager().findFragmentByTag("Rate");
        // Sending with no star leaves Rate open and never creates Comments.
        tap(rate, R.id.tv_send);
        assertTrue(rate.getDialog().isShowing());
        assertNull(main.getFragmentManager().findFragmentByTag("Comments"));

        ((RatingBar) rate.getDialog().findViewById(R.id.ratingBar)).setRating(5);
        tap(rate, R.id.tv_send);
        DialogFragment comments = (DialogFragment) main.getFragmentManager().findFragmentByTag("Comments");
        List<String> texts = MainScreenTest.dialog(main, "Comments");
        // A five-star rating gets a Comments title of its own.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.dialog_feedback_title_5_stars)));
        // Skip still sends the rating, with an empty feedback value.
        tap(comments, R.id.tv_skip);
        TestSupport.waitFor(() -> BackendServer.lastParams("feedback.php", "send_feedback") != null);
        assertEquals("5", BackendServer.lastParams("feedback.php", "send_feedback").get("rating"));
        assertEquals("", BackendServer.lastParams("feedback.php", "send_feedback").get("feedback"));
    }
}
