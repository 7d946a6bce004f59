/*
 * Walks the olympics screens end to end against the test backend. It covers the list opened from a
 * main-screen tile or directly, a detail with everyone's progress, ranking by team and by person,
 * gallery and prizes with full-size images, winners of a finished event, joining and leaving a
 * training plan, and leaving a detail before a refused request returns. The static helpers fromTab
 * and openAt reach screens by clicking through them as a user would, and openAt passes the detail
 * it opens through ChallengesTest.loaded. Each test seeds its data with Colleagues calls before
 * opening any screen, then checks what the screens show and the parameters the backend recorded.
 */
package com.belnera.tempo.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.events.olympics.OlympicListActivity;
import com.belnera.tempo.modules.events.olympics.OlympicsDetailActivity;
import com.belnera.tempo.modules.events.olympics.OlympicsGalleryActivity;
import com.belnera.tempo.modules.events.olympics.OlympicsRankingActivity;
import com.belnera.tempo.modules.events.olympics.OlympicsWinnersActivity;
import com.belnera.tempo.modules.gallery.FullImageActivity;
import com.belnera.tempo.modules.prizes.PrizesActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Olympics and training plans: list, detail, join and leave, ranking, gallery, prizes and winners. */
@RunWith(RobolectricTestRunner.class)
public class OlympicsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** What the tile of a main screen's tab starts. */
    static Intent fromTab(int tab, int tile) {
        Activity main = TestSupport.tab(tab);
        // The tile may appear after the tab itself, so the click waits until the view exists.
        TestSupport.waitFor(() -> main.findViewById(tile) != null);
        TestSupport.click(main, tile);
        Intent next;
        // Started intents that have no component, or that target MainActivity, are skipped, and
        // the first other one is returned; the tile must have started some other activity for the
        // loop to end.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null || next.getComponent().getClassName().equals(MainActivity.class.getName()));
        return next;
    }

    /** Opens the list, switches to past if asked, and opens the olympics shown at that position once loaded. */
    static Activity openFirst(boolean past) {
        return openAt(0, past);
    }

    static Activity openAt(int position, boolean past) {
        // A plain intent with no extras opens the list at its default, current events.
        return openAt(new Intent(RuntimeEnvironment.getApplication(), OlympicListActivity.class), position, past);
    }

    static Activity openAt(Intent intent, int position, boolean past) {
        // setup runs create, start and resume, so the list's first request is already sent when
        // the wait begins.
        Activity list = Robolectric.buildActivity(OlympicListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits until more than position rows exist, so getChildAt(position) is a real row;
        // position 1 needs two children.
        TestSupport.waitFor(() -> rv.getChildCount() > position);
        if (past) {
            // Row 0's title is kept so the switch to past events shows as a different first title;
            // the past list's first title must therefore differ from the current one.
            String first = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
            list.findViewById(R.id.tv_past).performClick();
            TestSupport.waitFor(() -> !((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().equals(first));
        }
        // Only the row's container is clicked; the activity it opens is taken from the list and
        // handed to loaded before it is returned.
        rv.getChildAt(position).findViewById(R.id.view_container).performClick();
        return ChallengesTest.loaded(TestSupport.opened(list));
    }

    @Test
    public void olympicsOfTheCompanyWithEveryonesProgress() throws Exception {
        TestSupport.signedIn();
        // A colleague's 50 km run is the event's only progress; against a 500 km goal the detail
        // reads 50.0/500 km and 10%, since 50 / 500 = 0.10.
        Colleagues.workout(Colleagues.luis(), "run", 50f, 60, "");
        // Reaching the list through the company tab's olympics tile also proves that tile starts
        // OlympicListActivity.
        Intent list = fromTab(R.id.nav_company, R.id.viewOlympics);
        assertEquals(OlympicListActivity.class.getName(), list.getComponent().getClassName());
        Activity detail = openAt(list, 0, false);
        assertTrue(detail instanceof OlympicsDetailActivity);
        List<String> texts = TestSupport.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Olimpiadas Andina") && texts.contains("Logrado 10%") && texts.contains("50.0/500 km"));
        // The winners link stays hidden for an event that is still running.
        assertFalse(detail.findViewById(R.id.tv_see_winners).isShown());
    }

    @Test
    public void rankingByTeamsAndByPerson() throws Exception {
        User me = TestSupport.signedIn();
        Colleagues.workout(me, "run", 10f, 60, "");
        // The signed-in user runs 10 km and a newly signed-up colleague runs 30 km, so 30.0 must
        // appear and the colleague must rank above the user.
        Colleagues.workout(Colleagues.signUp("40000004", "Jorge", "Salazar", "jorge.salazar@andina.example", "m"), "run", 30f, 60, "");
        Activity detail = openFirst(false);
        TestSupport.click(detail, R.id.view_ranking);
        Activity ranking = TestSupport.opened(detail);
        assertTrue(ranking instanceof OlympicsRankingActivity);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(ranking).contains("30.0"));
        assertEquals("1", BackendServer.lastParams("olympics.php", "get_ranking_by_area").get("olympic_id"));
        List<String> teams = TestSupport.visibleTexts(ranking);
        // Order is read through indexOf on the visible texts, so a team that is not shown gives -1
        // and the check fails.
        assertTrue(teams.toString(), teams.contains("30.0") && teams.indexOf("Tecnología") < teams.indexOf("Operaciones"));
        // tv_single switches to the per-person ranking, which makes its own request for the same
        // event id.
        TestSupport.click(ranking, R.id.tv_single);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(ranking).contains("Jorge Salazar"));
        assertEquals("1", BackendServer.lastParams("olympics.php", "get_ranking_by_user").get("olympic_id"));
        List<String> people = TestSupport.visibleTexts(ranking);
        assertTrue(people.toString(), people.contains("Jorge Salazar") && people.indexOf("Jorge Salazar") < people.indexOf("Ana Torres"));
    }

    @Test
    public void galleryPrizesAndFullImage() throws Exception {
        TestSupport.signedIn();
        Activity detail = openFirst(false);
        TestSupport.click(detail, R.id.view_gallery);
        Activity gallery = TestSupport.opened(detail);
        assertTrue(gallery instanceof OlympicsGalleryActivity);
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        ((SwipeRefreshLayout.OnRefreshListener) gallery).onRefresh();
        TestSupport.settle();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The image click starts FullImageActivity straight from the gallery, and the photo's
        // address travels in EXTRA_URL.
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://images.service.example/img/olimpiadas-foto1.png", full.getStringExtra(FullImageActivity.EXTRA_URL));

        // Prizes open from the same detail, which is still there under the gallery.
        TestSupport.click(detail, R.id.view_prizes);
        Activity prizes = TestSupport.opened(detail);
        assertTrue(prizes instanceof PrizesActivity);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(prizes).containsAll(java.util.Arrays.asList("Smartwatch", "Audífonos inalámbricos", "Toalla deportiva")));
        RecyclerView rv = prizes.findViewById(R.id.recyclerView);
        // The second prize's row opens its picture full size.
        rv.getChildAt(1).findViewById(R.id.view_container).performClick();
        Activity image = TestSupport.opened(prizes);
        assertTrue(image instanceof FullImageActivity);
    }

    @Test
    public void winnersOfAFinishedOlympics() throws Exception {
        TestSupport.signedIn();
        // The colleague's 30 km run is dated with daysAgo(100), so the finished event has a
        // winner.
        Colleagues.workout(Colleagues.luis(), "run", 30f, 60, Colleagues.daysAgo(100));
        // With past set, the list switches to finished events before the first one is opened.
        Activity detail = openFirst(true);
        assertTrue(TestSupport.visibleTexts(detail).toString(), TestSupport.visibleTexts(detail).contains("Olimpiadas de invierno"));
        TestSupport.click(detail, R.id.tv_see_winners);
        Activity winners = TestSupport.opened(detail);
        assertTrue(winners instanceof OlympicsWinnersActivity);
        RecyclerView rv = winners.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(rv).containsAll(java.util.Arrays.asList("Luis Paredes", "Bicicleta")));
        assertEquals("2", BackendServer.lastParams("olympics.php", "get_winners").get("olympic_id"));
        rv.getChildAt(0).findViewById(R.id.view_container).performClick();
        // Pending main-looper work runs first, so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(winners).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void trainingPlanJoinAndLeave() throws Exception {
        // This user's company has training plans, and the second row of its list is the plan whose
        // id is 3.
        TestSupport.signedIn("1", "60000001", "Elena", "Ríos", "elena.rios@horizonte.example");
        Activity detail = openAt(1, false);
        TextView bottom = detail.findViewById(R.id.tv_bottom);
        // Before joining, the bottom button offers to join and the progress section is hidden.
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Inscribirme"));
        assertTrue(TestSupport.visibleTexts(detail).contains("Plan de entrenamiento 10K"));
        assertFalse(detail.findViewById(R.id.view_progress).isShown());
        // The first tap sends register, shows a toast, relabels the button and reveals progress;
        // the second tap sends leave and restores the label.
        bottom.performClick();
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Salir"));
        assertEquals("3", BackendServer.lastParams("olympics.php", "register").get("olympic_id"));
        assertEquals("¡Inscripción completada!", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.view_progress).isShown());
        bottom.performClick();
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Inscribirme"));
        assertEquals("3", BackendServer.lastParams("olympics.php", "leave").get("olympic_id"));
    }

    @Test
    public void leavingOlympicsBeforeTheServerRefusesThemShowsNothing() throws Exception {
        // Runs the refused-session case for a user whose company offers olympics.
        leaveBeforeTheDetailAnswers(TestSupport.signedIn());
    }

    @Test
    public void leavingATrainingPlanBeforeTheServerRefusesItShowsNothing() throws Exception {
        // Elena's company has training plans, shown by their own detail.
        leaveBeforeTheDetailAnswers(TestSupport.signedIn("1", "60000001", "Elena", "Ríos", "elena.rios@horizonte.example"));
    }

    /** With a session that the server no longer takes, the user leaves the detail before its answer. */
    private static void leaveBeforeTheDetailAnswers(User user) {
        // The stored token is replaced inside a Realm transaction, so the detail's request carries
        // a token the server rejects.
        Realm.getDefaultInstance().executeTransaction(realm -> user.setToken("caducado"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OlympicsDetailActivity.class)
                .putExtra(OlympicsDetailActivity.EXTRA_OLYMPICS_ID, 1);
        // The detail goes through create, start, stop and destroy at once, so it is gone before
        // its request is answered.
        Robolectric.buildActivity(OlympicsDetailActivity.class, intent).create().start().stop().destroy();
        // Waiting for the recorded request proves the call was sent; settle then lets the refused
        // answer come back.
        TestSupport.waitFor(() -> BackendServer.lastParams("olympics.php", "get_olympic_detail") != null);
        TestSupport.settle();
        // No toast may follow the refused answer, because the detail was already destroyed.
        assertNull(ShadowToast.getLatestToast());
    }
}
