/*
 * Drives the user search screen against the test backend. setUp seeds two colleagues and signs in.
 * type() sets the toolbar SearchView query, and row() finds a listed row by its shown name. The
 * tests cover reaching search from the home menu, following, and unfollowing behind a confirmation
 * dialog whose negative button must send nothing. They also cover short queries that are not sent,
 * the empty-result message, and a next page that reuses the current query. Requests are checked
 * through BackendServer.lastParams for user.php and con_belnera.php.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.SearchUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    /**
     * Id of the colleague from Colleagues.luis(), compared with the follow and unfollow
     * parameters.
     */
    private int luis;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        luis = Colleagues.luis().getId();
        // A second colleague is seeded so that filtering visibly removes someone from the list.
        Colleagues.maria();
        TestSupport.signedIn();
    }

    private static void type(Activity search, String text) {
        // setQuery with submit false only changes the text, as typing does; the searches below
        // rely on the screen reacting to that change without a submit.
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    private static View row(Activity search, String name) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Only children currently attached are scanned, so a row scrolled out of view counts as
        // not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        // A missing row fails the test with the name, instead of a null view failing further on.
        throw new AssertionError(name + " not listed");
    }

    private static Activity openSearch() {
        Activity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        // Returns only after the first, unfiltered answer is shown, so each test starts from the
        // full list.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(search).contains("María Quispe"));
        return search;
    }

    @Test
    public void homeMenuFindsAColleagueAndFollowsThem() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        shadowOf(main).clickMenuItem(R.id.action_find_friends);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so whatever the menu put on it reaches the search
        // screen.
        Activity search = Robolectric.buildActivity(SearchUserActivity.class, next).setup().get();
        // Before anything is typed, the empty search lists everybody else.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(search).contains("María Quispe") && TestSupport.visibleTexts(search).contains("Luis Paredes"));

        type(search, "Lui");
        // The old rows stay until the filtered answer arrives, so the wait keys on the other
        // colleague disappearing.
        TestSupport.waitFor(() -> !TestSupport.visibleTexts(search).contains("María Quispe"));
        assertTrue(TestSupport.visibleTexts(search).contains("Luis Paredes"));
        // A three-letter query is sent to the server as typed.
        assertEquals("Lui", BackendServer.lastParams("user.php", "search_user").get("search"));

        row(search, "Luis Paredes").findViewById(R.id.tv_follow).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "follow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow"));
        // The follow is sent on behalf of the logged-in user.
        assertEquals(String.valueOf(User.getLoggedUserId()), BackendServer.lastParams("con_belnera.php", "follow").get("user_id"));
        TestSupport.waitFor(() -> "Siguiendo".equals(((TextView) row(search, "Luis Paredes").findViewById(R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void unfollowingAsksFirstAndSendsOnlyOnYes() throws Exception {
        // Following beforehand through the API makes the screen open with the row already showing
        // the following label.
        Colleagues.API.followUser(User.getLoggedUserId(), luis, User.getLoggedUserToken()).execute();
        Activity search = openSearch();
        TextView button = row(search, "Luis Paredes").findViewById(R.id.tv_follow);
        assertEquals("Siguiendo", button.getText().toString());

        // Tapping the following label does not unfollow at once; it opens a confirmation dialog
        // whose buttons are pressed next.
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        // After the negative button, no unfollow request has been recorded at all in this test.
        assertNull(BackendServer.lastParams("con_belnera.php", "unfollow"));
        assertEquals("Siguiendo", ((TextView) row(search, "Luis Paredes").findViewById(R.id.tv_follow)).getText().toString());

        // The row is looked up again instead of reusing the earlier view, since the list may have
        // rebound its rows.
        row(search, "Luis Paredes").findViewById(R.id.tv_follow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "unfollow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "unfollow").get("user_to_unfollow"));
        TestSupport.waitFor(() -> "Seguir".equals(((TextView) row(search, "Luis Paredes").findViewById(R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void shortQueriesSendNothingAndAnEmptyAnswerSaysSo() {
        Activity search = openSearch();
        // Two letters are not sent: the last recorded search stays the empty one from the first
        // load, whereas the three letters in homeMenuFindsAColleagueAndFollowsThem were sent.
        type(search, "Lu");
        TestSupport.settle();
        assertEquals("", BackendServer.lastParams("user.php", "search_user").get("search"));
        assertTrue(TestSupport.visibleTexts(search).contains("María Quispe"));

        type(search, "Zoila");
        // A query that matches no one replaces the rows with the empty-result message.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(search).contains("No se encontraron resultados"));
        assertFalse(TestSupport.visibleTexts(search).contains("María Quispe"));
        assertFalse(TestSupport.visibleTexts(search).contains("Luis Paredes"));

        // Emptying the field lists everybody again.
        type(search, "");
        TestSupport.waitFor(() -> TestSupport.visibleTexts(search).contains("María Quispe"));
        assertFalse(TestSupport.visibleTexts(search).contains("No se encontraron resultados"));
    }

    @Test
    public void nearingTheEndAsksForTheNextPageOfTheSameQuery() {
        Activity search = openSearch();
        type(search, "Quispe");
        TestSupport.waitFor(() -> !TestSupport.visibleTexts(search).contains("Luis Paredes"));
        // No scroll is needed here: the filtered first page is short enough to count as near its
        // end, so the screen asks for page 2 on its own.
        TestSupport.waitFor(() -> "2".equals(BackendServer.lastParams("user.php", "search_user").get("page")));
        // The second page is asked for with the same query as the first.
        assertEquals("Quispe", BackendServer.lastParams("user.php", "search_user").get("search"));
        // The empty second page leaves the first page's rows on screen.
        TestSupport.settle();
        assertTrue(TestSupport.visibleTexts(search).contains("María Quispe"));
    }
}
