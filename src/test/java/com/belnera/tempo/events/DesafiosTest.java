/*
 * Tests desafíos: the active and past lists, a desafío's detail, and joining and leaving it.
 * detail() builds DesafioDetailActivity from an Intent and waits with ChallengesTest.loaded, and
 * detailOf() makes that Intent for an id. The join test keeps the list's ActivityController so it
 * can stop the list while the detail is in front and bring it back afterwards, when the list must
 * mark the desafío as joined. Progress is checked as a share of the target distance.
 */
package com.belnera.tempo.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.events.desafios.DesafioDetailActivity;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Desafíos: the list (active and past), a desafío's detail, joining, progress and leaving. */
@RunWith(RobolectricTestRunner.class)
public class DesafiosTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Takes any Intent, so a test can pass the one the list started or one from detailOf.
     */
    static Activity detail(Intent intent) {
        return ChallengesTest.loaded(Robolectric.buildActivity(DesafioDetailActivity.class, intent).setup().get());
    }

    static Intent detailOf(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DesafioDetailActivity.class)
                .putExtra(DesafioDetailActivity.EXTRA_CHALLENGE_ID, id);
    }

    @Test
    public void joinADesafioFromTheList() throws Exception {
        TestSupport.signedIn();
        Intent start = OlympicsTest.fromTab(R.id.nav_profile, R.id.view_challenges);
        // The controller is kept, not just the activity, to drive the list's lifecycle by hand
        // below.
        ActivityController<DesafiosListActivity> controller = Robolectric.buildActivity(DesafiosListActivity.class, start).setup();
        Activity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Two active desafíos.
        TestSupport.waitFor(() -> rv.getChildCount() == 2);
        List<String> texts = TestSupport.visibleTexts(rv);
        assertTrue(texts.toString(), texts.contains("Desafío 20 km corriendo") && texts.contains("Desafío 15 km caminando"));
        // No raw "<b>" tag may show in any row text.
        assertFalse(texts.toString(), texts.toString().contains("<b>"));

        rv.getChildAt(0).findViewById(R.id.view_container).performClick();
        // Pauses and stops the list as if the detail covered it, so the later restart goes through
        // the list's return path.
        controller.pause().stop();
        Activity detail = detail(shadowOf(list).getNextStartedActivity());
        TextView bottom = detail.findViewById(R.id.tv_bottom);
        // A desafío not joined yet offers to join and hides the progress section.
        assertEquals("Unirme al desafío", bottom.getText().toString());
        assertFalse(detail.findViewById(R.id.view_progress).isShown());
        bottom.performClick();
        // Once joined, the same button offers to leave.
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Salir del desafío"));
        assertEquals("1", BackendServer.lastParams("desafio.php", "register").get("desafio_id"));
        assertEquals("¡Te uniste al desafío!", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.view_progress).isShown());
        // Back on the list, which heard the refresh broadcast: the desafío is marked as joined.
        detail.finish();
        // Brings the list back through its lifecycle; the tag waited for on row 0 marks the joined
        // desafío.
        controller.restart().start().resume();
        TestSupport.waitFor(() -> rv.getChildAt(0).findViewById(R.id.tv_registered_tag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void progressOfAJoinedDesafioAndLeavingIt() throws Exception {
        User me = TestSupport.signedIn();
        // Joins desafío 1 through the API before opening it, so the detail opens in the joined
        // state.
        Colleagues.API.desafioRegister(me.getToken(), 1).execute();
        Colleagues.workout(me, "run", 10f, 60, "");
        Activity detail = detail(detailOf(1));
        List<String> texts = TestSupport.visibleTexts(detail);
        // A 10 km run of a 20 km target: 10 / 20 = 50%, shown as "Logrado 50%" and "10.0/20 km".
        assertTrue(texts.toString(), texts.contains("Logrado 50%") && texts.contains("10.0/20 km"));

        TextView bottom = detail.findViewById(R.id.tv_bottom);
        // For a joined desafío the bottom button leaves it.
        bottom.performClick();
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Unirme al desafío"));
        assertEquals("1", BackendServer.lastParams("desafio.php", "leave").get("desafio_id"));
        assertFalse(detail.findViewById(R.id.view_progress).isShown());
    }

    @Test
    public void pastDesafiosCannotBeJoined() throws Exception {
        TestSupport.signedIn();
        Activity list = Robolectric.buildActivity(DesafiosListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getChildCount() == 2);
        // tv_past switches the list to past desafíos, of which there is one.
        list.findViewById(R.id.tv_past).performClick();
        TestSupport.waitFor(() -> rv.getChildCount() == 1);
        assertTrue(TestSupport.visibleTexts(rv).contains("Desafío 50 km en bici"));

        // Opens desafío 3 by id rather than from the list; being finished, it shows "Finalizado"
        // and no bottom button.
        Activity detail = detail(detailOf(3));
        assertTrue(TestSupport.visibleTexts(detail).contains("Finalizado"));
        assertFalse(detail.findViewById(R.id.tv_bottom).isShown());
    }
}
