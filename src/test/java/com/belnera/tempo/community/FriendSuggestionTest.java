/*
 * Exercises the two people-to-follow screens with a signed-in user and a seeded colleague. The
 * pager screen must list the colleague with a follow label. Tapping it must send a follow request
 * that carries the colleague's id, and the label must then read as following. The suggestion
 * activity only has to list the colleague.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.search.FriendsSuggestion.FollowPagerActiviy;
import com.belnera.tempo.modules.search.FriendsSuggestion.FriendSuggestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * The people-to-follow screens (nothing in the app opens them yet: the community feed and ranking that would are
 * not shown anywhere); following from the home feed's suggestion card is in CompanyFeedTest.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSuggestionTest {

    /**
     * Id of the colleague from Colleagues.luis(), set in setUp and compared with the
     * user_to_follow parameter.
     */
    private int luis;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        luis = Colleagues.luis().getId();
        TestSupport.signedIn();
    }

    @Test
    public void suggestedColleagueIsFollowedFromTheList() {
        Activity pager = Robolectric.buildActivity(FollowPagerActiviy.class).setup().get();
        RecyclerView list = pager.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(list).contains("Luis Paredes"));
        // Reads child 0, so the test relies on the seeded colleague being the first row shown.
        TextView follow = list.getChildAt(0).findViewById(R.id.tv_follow);
        assertEquals("Seguir", follow.getText().toString());
        TestSupport.click(follow);
        // The follow request goes out asynchronously; its parameters are read only once it has
        // been recorded, since until then lastParams is null.
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "follow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow"));
        // The label changes only after the server answers, so this waits instead of asserting at
        // once.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(list).contains("Siguiendo"));
    }

    @Test
    public void suggestionScreenListsColleagues() {
        Activity screen = Robolectric.buildActivity(FriendSuggestionActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(screen).contains("Luis Paredes"));
    }
}
