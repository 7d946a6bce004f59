/*
 * Robolectric test of the profile's activities screen. Twelve workouts are logged, and each of its
 * two feeds, the mixed one and the activities-only one, must ask the server for page 2 once
 * scrolled to its last row. Paging is observed through the page parameter the backend records for
 * user.php get_feed and get_activities.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static RecyclerView feed(Activity activities) {
        return activities.findViewById(R.id.recyclerView);
    }

    @Test
    public void allAndActivitiesFeedsArePaged() throws Exception {
        User me = TestSupport.signedIn();
        // Twelve workouts, more than the first page of at least ten that the waits below expect,
        // so a second page exists.
        for (int i = 1; i <= 12; i++) {
            Colleagues.workout(me, "run", i, 10 + i, "");
        }
        Activity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.view_activities).performClick();
        Activity activities = Robolectric.buildActivity(com.belnera.tempo.modules.profile.ActivitiesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> feed(activities).getAdapter() != null && feed(activities).getAdapter().getItemCount() >= 10);
        // Scrolling to the last loaded item triggers the next request; the server then records
        // page "2" for get_feed.
        feed(activities).scrollToPosition(feed(activities).getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> "2".equals(BackendServer.lastParams("user.php", "get_feed").get("page")));

        // Switching to the activities tab sends get_activities; the test waits for that call and a
        // refilled adapter.
        activities.findViewById(R.id.tv_activities).performClick();
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "get_activities") != null
                && feed(activities).getAdapter() != null && feed(activities).getAdapter().getItemCount() >= 10);
        feed(activities).scrollToPosition(feed(activities).getAdapter().getItemCount() - 1);
        // At least twelve items means the second page was appended after the first ten.
        TestSupport.waitFor(() -> feed(activities).getAdapter().getItemCount() >= 12);
        assertEquals("2", BackendServer.lastParams("user.php", "get_activities").get("page"));
    }
}
