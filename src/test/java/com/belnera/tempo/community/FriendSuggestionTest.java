package com.belnera.tempo.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendSuggestionTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void homeFeedSuggestsColleaguesToFollow() throws Exception {
        int luis = Colleagues.register("1", "40000002", "Luis", "Paredes", "luis.paredes@andina.example");
        TestSupport.signedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 2);
        feed.scrollToPosition(2);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(feed).contains("Luis Paredes"));

        View card = feed.getLayoutManager().findViewByPosition(2);
        TextView follow = card.findViewById(R.id.tv_follow);
        assertEquals("Seguir", follow.getText().toString());
        follow.performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("con_belnera.php", "follow") != null);
        assertEquals(String.valueOf(luis), BackendServer.lastParams("con_belnera.php", "follow").get("user_to_follow"));
        TestSupport.settle();
        assertEquals("Siguiendo", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
    }
}
