/*
 * Tests the store page of the benefits tab. It lists all four rewards, then filters them by
 * category through the "Filter" dialog and goes back to all. It checks that a page of the old list
 * that arrives after a filter change or a refresh does not shift the page numbers the new list
 * asks for. With a token the server refuses, it checks that the network-error view replaces the
 * list. The filter dialog is a support-library DialogFragment, so it is looked up in the support
 * fragment manager.
 */
package com.belnera.tempo.rewards;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.rewards.StoreFragment;
import com.belnera.tempo.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Reads the title of the row at that position, fetched through TestSupport.item.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) TestSupport.item(list, position).findViewById(R.id.tv_description)).getText().toString();
    }

    @Test
    public void storeListsAllRewardsOrThoseOfTheChosenCategory() throws Exception {
        TestSupport.signedIn();
        MainActivity main = TestSupport.tab(R.id.nav_benefits);
        StoreFragment store = Screens.page(main, StoreFragment.class);
        RecyclerView list = store.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Chequeo nutricional gratis", title(list, 0));
        // A reward with no price shows "Gratis" where other rewards show a number of points.
        assertEquals("Gratis", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_points)).getText().toString());
        assertEquals("Mes de gimnasio", title(list, 3));
        // The categories must have been saved in preferences under "reward_categories".
        assertTrue(PrefUtils.getString(main, "reward_categories").contains("Deporte"));

        Screens.tap(Screens.root(main), "Filtrar");
        DialogFragment filters = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("Filter");
        // The dialog must show its heading, the all-rewards choice, then the three categories, in
        // that order.
        assertEquals("[Filtrar por categoría, Todos los beneficios, Salud, Restaurantes, Deporte]",
                TestSupport.visibleTexts(filters.getView()).toString());
        Screens.tap(filters.getView(), "Deporte");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Picking "Deporte" sends category 3, and the filtered list holds 2 rewards.
        assertEquals("3", BackendServer.lastParams("rewards.php", "get_by_category").get("category_id"));
        assertEquals("Zapatillas de running", title(list, 0));

        Screens.tap(Screens.root(main), "Filtrar");
        // The view from the first lookup of "Filter" is tapped again after the dialog is reopened.
        Screens.tap(filters.getView(), "Todos los beneficios");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aPageOfTheOldListThatArrivesLateDoesNotShiftTheNewListsPages() throws Exception {
        TestSupport.signedIn();
        MainActivity main = TestSupport.tab(R.id.nav_benefits);
        StoreFragment store = Screens.page(main, StoreFragment.class);
        View page = store.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        Screens.tap(Screens.root(main), "Filtrar");
        DialogFragment filters = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Filter");

        // A further page of all rewards (asked as the retry button asks it) is still on its way when Deporte is picked.
        TestSupport.click(page.findViewById(R.id.btn_retry));
        Screens.tap(filters.getView(), "Deporte");
        // The filtered list is awaited before its next page is asked for.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Reaching row 1 makes the list ask for its next page. That request must be page 2 of the
        // category, not a number moved on by the late page of all rewards.
        TestSupport.item(list, 1);
        TestSupport.waitForEquals("2", () -> BackendServer.lastParams("rewards.php", "get_by_category").get("page"));

        // The same when the list is pulled down to refresh.
        TestSupport.click(page.findViewById(R.id.btn_retry));
        // onRefresh is called directly and must start the category over at page 1.
        store.onRefresh();
        TestSupport.waitForEquals("1", () -> BackendServer.lastParams("rewards.php", "get_by_category").get("page"));
        TestSupport.settle();
        // After the refresh the list is scrolled to the top, and row 1 is reached again. The next
        // request must again be page 2.
        list.scrollToPosition(0);
        TestSupport.settle();
        TestSupport.item(list, 1);
        TestSupport.waitForEquals("2", () -> BackendServer.lastParams("rewards.php", "get_by_category").get("page"));
    }

    @Test
    public void aRefusedSessionShowsTheRetryView() throws Exception {
        User user = TestSupport.signedIn();
        // Realm allows writes only inside a transaction, so the token is replaced there with a
        // value the server refuses.
        Realm.getDefaultInstance().executeTransaction(realm -> user.setToken("caducado"));
        MainActivity main = TestSupport.tab(R.id.nav_benefits);
        View page = Screens.page(main, StoreFragment.class).getView();
        TestSupport.waitFor(() -> page.findViewById(R.id.view_network_error).getVisibility() == View.VISIBLE);
        // While the error view is shown, the list's refresh layout must be GONE.
        assertEquals(View.GONE, page.findViewById(R.id.swiperefresh).getVisibility());
    }
}
