package com.belnera.tempo.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Olympics and training plans: list, detail, join and leave, ranking, gallery, prizes and winners. */
@RunWith(RobolectricTestRunner.class)
public class OlympicsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static List<String> texts(Activity a) {
        return TestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    /** What the tile of a main screen's tab starts. */
    static Intent fromTab(int tab, int tile) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        click(main, tab);
        TestSupport.waitFor(() -> main.findViewById(tile) != null);
        click(main, tile);
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null || next.getComponent().getClassName().equals(MainActivity.class.getName()));
        return next;
    }

    /** Opens the list, switches to past if asked, and opens the olympics shown at that position. */
    static Activity openFirst(boolean past) {
        return openAt(0, past);
    }

    static Activity openAt(int position, boolean past) {
        return openAt(new Intent(RuntimeEnvironment.getApplication(), OlympicListActivity.class), position, past);
    }

    static Activity openAt(Intent intent, int position, boolean past) {
        Activity list = Robolectric.buildActivity(OlympicListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getChildCount() > position);
        if (past) {
            String first = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
            list.findViewById(R.id.tv_past).performClick();
            TestSupport.waitFor(() -> !((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().equals(first));
        }
        rv.getChildAt(position).findViewById(R.id.view_container).performClick();
        return open(list);
    }

    /** Starts the activity the given one just started, as the system would. */
    static Activity open(Activity from) {
        return started(shadowOf(from).getNextStartedActivity());
    }

    static Activity started(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void olympicsOfTheCompanyWithEveryonesProgress() throws Exception {
        TestSupport.signedIn();
        Others.run(Others.signUp("40000002", "Luis", "Paredes", "m"), 50f, 0);
        Intent list = fromTab(R.id.nav_company, R.id.viewOlympics);
        assertEquals(OlympicListActivity.class.getName(), list.getComponent().getClassName());
        Activity detail = openAt(list, 0, false);
        assertTrue(detail instanceof OlympicsDetailActivity);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("Olimpiadas Andina") && texts.contains("Logrado 10%") && texts.contains("50.0/500 km"));
        assertFalse(detail.findViewById(R.id.tv_see_winners).isShown());
    }

    @Test
    public void rankingByTeamsAndByPerson() throws Exception {
        User me = TestSupport.signedIn();
        Others.run(me, 10f, 0);
        Others.run(Others.signUp("40000004", "Jorge", "Salazar", "m"), 30f, 0);
        Activity detail = openFirst(false);
        click(detail, R.id.view_ranking);
        Activity ranking = open(detail);
        assertTrue(ranking instanceof OlympicsRankingActivity);
        assertEquals("1", BackendServer.lastParams("olympics.php", "get_ranking_by_area").get("olympic_id"));
        List<String> teams = texts(ranking);
        assertTrue(teams.toString(), teams.contains("30.0") && teams.indexOf("Tecnología") < teams.indexOf("Operaciones"));
        click(ranking, R.id.tv_single);
        TestSupport.settle();
        assertEquals("1", BackendServer.lastParams("olympics.php", "get_ranking_by_user").get("olympic_id"));
        List<String> people = texts(ranking);
        assertTrue(people.toString(), people.contains("Jorge Salazar") && people.indexOf("Jorge Salazar") < people.indexOf("Ana Torres"));
    }

    @Test
    public void galleryPrizesAndFullImage() throws Exception {
        TestSupport.signedIn();
        Activity detail = openFirst(false);
        click(detail, R.id.view_gallery);
        Activity gallery = open(detail);
        assertTrue(gallery instanceof OlympicsGalleryActivity);
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        ((SwipeRefreshLayout.OnRefreshListener) gallery).onRefresh();
        TestSupport.settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://images.service.example/img/olimpiadas-foto1.png", full.getStringExtra(FullImageActivity.EXTRA_URL));

        click(detail, R.id.view_prizes);
        Activity prizes = open(detail);
        assertTrue(prizes instanceof PrizesActivity);
        assertTrue(texts(prizes).containsAll(java.util.Arrays.asList("Smartwatch", "Audífonos inalámbricos", "Toalla deportiva")));
        RecyclerView rv = prizes.findViewById(R.id.recyclerView);
        rv.getChildAt(1).findViewById(R.id.view_container).performClick();
        Activity image = open(prizes);
        assertTrue(image instanceof FullImageActivity);
    }

    @Test
    public void winnersOfAFinishedOlympics() throws Exception {
        TestSupport.signedIn();
        Others.run(Others.signUp("40000002", "Luis", "Paredes", "m"), 30f, 100);
        Activity detail = openFirst(true);
        assertTrue(texts(detail).toString(), texts(detail).contains("Olimpiadas de invierno"));
        click(detail, R.id.tv_see_winners);
        Activity winners = open(detail);
        assertTrue(winners instanceof OlympicsWinnersActivity);
        assertEquals("2", BackendServer.lastParams("olympics.php", "get_winners").get("olympic_id"));
        RecyclerView rv = winners.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.visibleTexts(rv).containsAll(java.util.Arrays.asList("Luis Paredes", "Bicicleta")));
        rv.getChildAt(0).findViewById(R.id.view_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(winners).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void trainingPlanJoinAndLeave() throws Exception {
        TestSupport.signedIn("1", "60000001", "Elena", "Ríos", "elena.rios@horizonte.example");
        Activity detail = openAt(1, false);
        assertTrue(texts(detail).contains("Plan de entrenamiento 10K"));
        assertFalse(detail.findViewById(R.id.view_progress).isShown());
        TextView bottom = detail.findViewById(R.id.tv_bottom);
        assertEquals("Inscribirme", bottom.getText().toString());
        bottom.performClick();
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Salir"));
        assertEquals("3", BackendServer.lastParams("olympics.php", "register").get("olympic_id"));
        assertEquals("¡Inscripción completada!", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.view_progress).isShown());
        bottom.performClick();
        TestSupport.waitFor(() -> bottom.getText().toString().equals("Inscribirme"));
        assertEquals("3", BackendServer.lastParams("olympics.php", "leave").get("olympic_id"));
    }
}
