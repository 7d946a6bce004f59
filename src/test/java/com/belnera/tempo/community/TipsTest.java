/*
 * Checks the healthy-tips screens. The home menu opens the category list, and both a category and
 * a home-feed tip open that category's web page. A refused session shows the server's message, and
 * the tips screen lists every tip. rowWith finds the row that holds a given text, as a user would
 * tap it. loadedPage opens the tip web activity from the captured intent and returns the URL its
 * WebView loaded, so pages are compared by URL.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.modules.tips.TipCategoriesActivity;
import com.belnera.tempo.modules.tips.TipWebViewActivity;
import com.belnera.tempo.modules.tips.TipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /**
     * Page of category 1, expected both from the food category and from the tip on the home feed.
     */
    private static final String FOOD_PAGE = "https://healthapp.example/api/tempo/9/tips.php?action=view&category_id=1";

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
    }

    /** The row of a list that shows the text, as a user taps it. */
    private static View rowWith(View root, String text) {
        // Depth-first search. On a match it climbs the parents up to the view with id
        // view_container, because the row is tapped there rather than on the text itself.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View v = root;
            while (v.getId() != R.id.view_container) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Otherwise it searches the children in order, and the first match found wins.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under this root shows the text.
        return null;
    }

    private static String loadedPage(Intent intent) {
        assertEquals(TipWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TipWebViewActivity.class, intent).setup().get();
        // The tip page must show its title before its loaded URL is read.
        assertTrue(TestSupport.visibleTexts(page).contains("Consejos"));
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void healthyTipsMenuListsCategoriesAndOpensOne() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        shadowOf(main).clickMenuItem(R.id.action_healthy_tips);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TipCategoriesActivity.class.getName(), next.getComponent().getClassName());

        Activity categories = Robolectric.buildActivity(TipCategoriesActivity.class, next).setup().get();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(categories).contains("Alimentación"));
        assertTrue(TestSupport.visibleTexts(categories).containsAll(java.util.Arrays.asList("Consejos saludables", "Ejercicio", "Descanso")));

        // Searching from the decor view covers the whole window, not only the content layout.
        rowWith(categories.getWindow().getDecorView(), "Alimentación").performClick();
        assertEquals(FOOD_PAGE, loadedPage(shadowOf(categories).getNextStartedActivity()));
    }

    @Test
    public void aTipOnTheHomeFeedOpensItsCategoryPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(main).contains("Toma agua"));
        rowWith(main.getWindow().getDecorView(), "Toma agua").performClick();
        assertEquals(FOOD_PAGE, loadedPage(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void aRefusedSessionShowsTheServersMessage() {
        // Resetting the backend after sign-in is what makes the session the app holds refused,
        // which is what this test checks for.
        BackendServer.reset();
        Activity categories = Robolectric.buildActivity(TipCategoriesActivity.class).setup().get();
        TestSupport.waitForEquals("Tu sesión no es válida. Vuelve a iniciar sesión.", ShadowToast::getTextOfLatestToast);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // A refused request must leave the list empty rather than show stale rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tipsScreenListsAllTipsFromTheServerAndOpensATipsPage() {
        Activity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        RecyclerView list = tips.findViewById(R.id.recyclerView);
        // The list fills after the get_all answer, so the test waits on the item count before
        // reading the request's page.
        TestSupport.waitForEquals(5, () -> list.getAdapter().getItemCount());
        assertEquals("1", BackendServer.lastParams("tips.php", "get_all").get("page"));
        assertTrue(TestSupport.visibleTexts(tips).contains("Consejos"));
        List<String> shown = TestSupport.itemTexts(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Toma agua", "Come fruta",
                "Calienta antes de correr", "Dedica diez minutos al calentamiento.", "Muévete cada hora", "Duerme bien")));

        // Limiting the search to item 2 makes the tap land on that item's container, which opens
        // category 2's page.
        TestSupport.click(rowWith(TestSupport.item(list, 2), "Calienta antes de correr"));
        assertEquals("https://healthapp.example/api/tempo/9/tips.php?action=view&category_id=2",
                loadedPage(shadowOf(tips).getNextStartedActivity()));
    }
}
