/*
 * Hosts the events fragment for a signed-in user against the test backend and checks its two tab
 * titles. It waits for the first tab's pager to list the server's challenges, then selects the
 * second tab and waits for that list too. After each list shows, it also checks the request the
 * backend recorded for it.
 */
package com.belnera.tempo.events;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.events.EventsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The events screen: its two tabs, Desafíos and Olimpiadas, each listing what the server has. */
@RunWith(RobolectricTestRunner.class)
public class EventsTabTest {

    @Before
    public void setUp() {
        // Each test needs the backend running so the fragment's list requests have something to
        // answer them and to record.
        TestSupport.startBackend();
    }

    @Test
    public void desafiosAndOlympicsTabsListTheServersEvents() throws Exception {
        TestSupport.signedIn();
        Activity host = TestSupport.host(new EventsFragment());
        TestSupport.settle();
        TabLayout tabs = host.findViewById(R.id.tabLayout);
        assertEquals("Desafíos", tabs.getTabAt(0).getText().toString());
        assertEquals("Olimpiadas", tabs.getTabAt(1).getText().toString());

        ViewPager pager = host.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(pager)
                .containsAll(Arrays.asList("Desafío 20 km corriendo", "Desafío 15 km caminando")));
        // The challenges list is asked for its first page.
        assertEquals("1", BackendServer.lastParams("desafio.php", "list_current").get("page"));

        tabs.getTabAt(1).select();
        TestSupport.settle();
        // The olympics list is searched only inside the pager's second child, so texts from the
        // first page cannot satisfy the wait.
        View olympics = pager.getChildAt(1);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(olympics.findViewById(R.id.recyclerView))
                .contains("Olimpiadas Andina"));
        assertTrue(BackendServer.lastParams("olympics.php", "list_current") != null);
    }
}
