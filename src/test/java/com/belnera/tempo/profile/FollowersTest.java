/*
 * Robolectric tests of the follower lists. In the first test a colleague follows the signed-in
 * user, who follows him back from the followers tab of PagerActivity. A fresh PagerActivity then
 * shows him on the following tab, where he is unfollowed after a confirmation dialog and his
 * profile is opened from the row. Each server call is checked through the parameters the backend
 * recorded for con_belnera.php. The second test swaps in a token the server refuses and expects
 * UserFollowersActivity to hide its progress bar and show the check-connection message.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserFollowersActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.usereelationships.PagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The list on that tab of PagerActivity, once its first row has arrived. */
    static RecyclerView list(Activity pager, int tab) {
        // Pager pages are tagged "android:switcher:", then the pager's view id, then the position.
        // The tab's page must already be added, otherwise page is null and the next line throws.
        Fragment page = pager.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Returns only once at least one row is laid out.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static String rowText(RecyclerView list, int id) {
        // Reads the first row only; the lists here hold a single user.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void followBackAFollowerThenUnfollow() throws Exception {
        User luis = Colleagues.luis();
        User me = TestSupport.signedIn();
        // The colleague follows the signed-in user with his own token, making him the only
        // follower.
        Colleagues.API.followUser(luis.getId(), me.getId(), luis.getToken()).execute();

        Activity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.view_followers).performClick();
        Activity pager = Robolectric.buildActivity(PagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The followers entry opens the pager already on TAB_FOLLOWER.
        assertEquals(PagerActivity.TAB_FOLLOWER, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView followers = list(pager, PagerActivity.TAB_FOLLOWER);
        assertEquals("Luis Paredes", rowText(followers, R.id.tv_name));
        // Not yet followed back, the button reads "Seguir". After the tap, the follow must reach
        // the server with his id as user_to_follow, and the button must change to "Siguiendo".
        assertEquals("Seguir", rowText(followers, R.id.tv_follow));
        followers.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        TestSupport.waitFor(() -> String.valueOf(luis.getId()).equals(BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow")));
        TestSupport.waitFor(() -> "Siguiendo".equals(rowText(followers, R.id.tv_follow)));

        // A new screen shows him among the people followed, and unfollowing asks first.
        main.findViewById(R.id.view_following).performClick();
        // A fresh pager from the following entry, so its list comes from the server and not from
        // the first screen's state.
        pager = Robolectric.buildActivity(PagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView following = list(pager, PagerActivity.TAB_FOLLOWING);
        assertEquals("Luis Paredes", rowText(following, R.id.tv_name));
        following.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The unfollow is sent only after the confirmation dialog's positive button.
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "unfollow") != null);
        assertEquals(String.valueOf(luis.getId()), BackendServer.lastParams("con_belnera.php", "unfollow").get("user_to_unfollow"));

        // The row is still shown after unfollowing; tapping its container opens
        // UserProfileActivity with his id.
        following.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent profile = shadowOf(pager).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(luis.getId(), profile.getIntExtra(UserProfileActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void aFollowersListThatTheServerRefusesStopsItsProgressAndSaysSo() throws Exception {
        User me = TestSupport.signedIn();
        // Realm allows changes to stored objects only inside a transaction; the new token makes
        // the server refuse the followers request.
        Realm.getDefaultInstance().executeTransaction(realm -> me.setToken("caducado"));
        Activity followers = Robolectric.buildActivity(UserFollowersActivity.class, new Intent()
                .putExtra(UserFollowersActivity.EXTRA_USER_ID, me.getId())).setup().get();
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "get_followers") != null);
        // Waits for the request first, then for the progress bar to disappear, so it is the
        // refusal that ended the loading.
        TestSupport.waitFor(() -> followers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // After the refusal, the toast_check_connection text must be among the visible texts.
        assertTrue(TestSupport.visibleTexts(followers).contains(followers.getString(R.string.toast_check_connection)));
    }
}
