/*
 * Runs the Outlet page of the benefits tab against the test backend, step by step. A signed-in
 * user opens the tab and taps "Outlet", and the test checks the single offer's title, price and
 * countdown. It then opens that offer's detail screen and checks which reward id went to
 * get_reward_detail. Last, it opens the full-size image from the detail screen. Each screen is
 * taken from the one opened before it, so the taps must stay in this order.
 */
package com.belnera.tempo.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.modules.gallery.FullImageActivity;
import com.belnera.tempo.modules.rewards.OutletFragment;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OutletTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void outletTabCountsDownItsOffersAndOpensThem() throws Exception {
        TestSupport.signedIn();
        MainActivity main = TestSupport.tab(R.id.nav_benefits);
        Screens.tap(Screens.root(main), "Outlet");
        RecyclerView list = Screens.page(main, OutletFragment.class).getView().findViewById(R.id.recyclerView);
        // The count is awaited before any row is read, because findViewHolderForAdapterPosition
        // returns null for a position that is not bound yet.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Masaje deportivo", ((TextView) item.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("150", ((TextView) item.findViewById(R.id.tv_points)).getText().toString());
        // The offer ends when the 15th day from today ends (an hour more or less where the clocks change).
        String timer = ((TextView) item.findViewById(R.id.tv_timer)).getText().toString();
        // The countdown must be whole hours, then two-digit minutes and seconds, and only the
        // hours are captured: "359h 12m 05s" gives 359.
        Matcher m = Pattern.compile("(\\d+)h \\d{2}m \\d{2}s").matcher(timer);
        assertTrue(timer, m.matches());
        int hours = Integer.parseInt(m.group(1));
        // The bounds are 15 * 24 - 2 = 358 and 16 * 24 = 384. An offer that closes at the end of
        // the 15th day has 360 to 384 hours left, depending on the time of day. The lower bound
        // leaves room for a clock change.
        assertTrue(timer, hours >= 15 * 24 - 2 && hours <= 16 * 24);

        item.findViewById(R.id.view_container).performClick();
        RewardDetailActivity detail = TestSupport.opened(main);
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_bottom_action).isShown());
        // The id sent for the detail must be 5, the id of the tapped offer, read from the
        // parameters the backend recorded last.
        assertEquals("5", BackendServer.lastParams("rewards.php", "get_reward_detail").get("reward_id"));
        assertTrue(TestSupport.visibleTexts(Screens.root(detail)).contains("Masaje deportivo"));

        // The image screen is opened from the detail screen, so it is looked up from detail and
        // not from main.
        detail.findViewById(R.id.iv_reward).performClick();
        FullImageActivity image = TestSupport.opened(detail);
        assertEquals("Masaje deportivo", image.getSupportActionBar().getTitle());
        assertEquals("https://images.service.example/img/beneficio-masaje.png",
                image.getIntent().getStringExtra(FullImageActivity.EXTRA_URL));
    }
}
