/*
 * Hosts a UserListFragment and feeds it the payload of a real search for "Luis", page 1, from the
 * backend API. It then takes the first row through a follow, a confirmed unfollow and opening the
 * profile. button() reads the first row's follow label, so the test relies on that search
 * returning the colleague first.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.generic.UserListFragment;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The generic list of people (UserListFragment, whose getData() no screen fills in yet), hosted in a plain
 * activity and handed a page of users from the server as its presenter would.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    /**
     * Id of the colleague from Colleagues.luis(), compared with request parameters and with the
     * profile intent's extra.
     */
    private int luis;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        luis = Colleagues.luis().getId();
    }

    private static String button(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString();
    }

    @Test
    public void rowsFollowUnfollowAfterAskingAndOpenTheProfile() throws Exception {
        User ana = TestSupport.signedIn();
        UserListFragment fragment = new UserListFragment();
        Activity host = TestSupport.host(fragment);
        // execute() runs the search call synchronously, so the rows are handed over before any
        // waiting starts.
        fragment.showResults(Colleagues.API.searchUser(ana.getId(), "Luis", 1, ana.getToken()).execute().body().payload);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(list).contains("Luis Paredes"));
        assertEquals("Seguir", button(list));

        TestSupport.click(list.getChildAt(0).findViewById(R.id.tv_follow));
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "follow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow"));
        assertEquals(String.valueOf(ana.getId()), BackendServer.lastParams("con_belnera.php", "follow").get("user_id"));
        // The label changes only after the follow answer, so this polls until it reads as
        // following.
        TestSupport.waitForEquals("Siguiendo", () -> button(list));

        // The unfollow waits on a confirmation dialog, and only the positive button sends it.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.tv_follow));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "unfollow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "unfollow").get("user_to_unfollow"));
        TestSupport.waitForEquals("Seguir", () -> button(list));

        // A tap on the row container, as opposed to its follow label, opens the profile.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.item_container));
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The default 0 makes a missing extra fail this comparison, since the seeded id is what is
        // expected.
        assertEquals(luis, profile.getIntExtra("extra_user_id", 0));
    }
}
