/*
 * Robolectric tests of the workout detail screen, run against the local test backend. setUp saves
 * a run of 2.5 km in 900 s with a four-point route and three per-km entries. It opens that run as
 * a feed item does and waits until its duration shows. The tests then follow the screens it leads
 * to, each built from the intent the previous screen started: the per-km list and its charts, and
 * the share pager's simple page with its share and save. A further test opens a second detail
 * screen whose extra also carries the route.
 */
package com.belnera.tempo.tracking;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.activitydetail.SimpleStatsXKmActivity;
import com.belnera.tempo.modules.activitydetail.StatsXKmActivity;
import com.belnera.tempo.modules.share.SharePagerActivity;
import com.belnera.tempo.modules.share.ShareSimpleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import static com.belnera.tempo.tracking.Track.app;
import static com.belnera.tempo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailTest {

    private User me;
    /**
     * Kept from setUp so feedCopyThatCarriesItsRouteIsDrawnOnlyOnce can open the same run again
     * with a different extra.
     */
    private int id;
    private Activity detail;

    /** A run of 2.5 km in 15 min on the server, with its route and per-km figures; opened as a feed item opens it. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        me = TestSupport.signedIn();
        // Each per-km entry becomes one stats row and one chart point: three entries, with paces
        // of 350, 370 and 380 s. Separately, 900 s over 2.5 km gives 360 s per km, shown as 6:00.
        id = Colleagues.API.saveActivityToMySQL(me.getId(), 2.5f, 0, 900, "2024-05-02 07:30:00", "run",
                "LineString(-12.1 -77.03,-12.09 -77.03,-12.09 -77.02,-12.1 -77.02)", -18000,
                "[{\"km\":1,\"pace\":350,\"altitud\":120},{\"km\":2,\"pace\":370,\"altitud\":130},"
                        + "{\"km\":2.5,\"pace\":380,\"altitud\":125}]",
                "1.0", "Android", 0, me.getToken()).execute().body().getPayload().getActivityId();
        Intent open = new Intent(app(), ActivityDetailActivity.class).putExtra(ActivityDetailActivity.EXTRA_ACTIVITY,
                "{\"activityId\":\"" + id + "\",\"userId\":" + me.getId() + ",\"activityType\":\"run\"}");
        detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
        // The detail screen loads the run from the server, and waiting for 00:15:00 keeps every
        // test from reading the screen before that has happened.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(detail).contains("00:15:00"));
    }

    @Test
    public void detailShowsServerFiguresRouteAndPerKmStats() {
        List<String> texts = TestSupport.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("2.5"));
        assertTrue(texts.toString(), texts.contains("00:15:00"));
        assertTrue(texts.toString(), texts.contains("6:00"));
        // The polyline count is pinned here so the feed test below can check that a route given
        // twice is not drawn twice.
        assertEquals(3, RecordWorkoutTest.map(detail).getPolylines().size());

        click(detail, R.id.view_go_to_stats);
        Intent simple = shadowOf(detail).getNextStartedActivity();
        assertEquals(SimpleStatsXKmActivity.class.getName(), simple.getComponent().getClassName());
        // Robolectric records started activities without launching them, so each next screen is
        // built from the recorded intent.
        Activity stats = Robolectric.buildActivity(SimpleStatsXKmActivity.class, simple).setup().get();
        RecyclerView rows = stats.findViewById(R.id.recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        texts = TestSupport.visibleTexts(rows);
        // 350 s, the first km's pace, is written as 5:50, since 5 × 60 + 50 = 350.
        assertTrue(texts.toString(), texts.contains("5:50"));

        click(stats, R.id.tv_view_charts);
        Intent charts = shadowOf(stats).getNextStartedActivity();
        assertEquals(StatsXKmActivity.class.getName(), charts.getComponent().getClassName());
        Activity chartScreen = Robolectric.buildActivity(StatsXKmActivity.class, charts).setup().get();
        LineChartView pace = chartScreen.findViewById(R.id.paceChart);
        assertEquals(3, pace.getLineChartData().getLines().get(0).getValues().size());
        // The first line plots the raw pace in seconds: the first point's y is exactly the 350
        // saved for km 1, with no tolerance.
        assertEquals(350f, pace.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0f);
    }

    @Test
    public void feedCopyThatCarriesItsRouteIsDrawnOnlyOnce() {
        // The same four points as the saved polyline, now also sent in the extra as latitude and
        // longitude objects.
        String route = "[{\"latitude\":-12.1,\"longitude\":-77.03},{\"latitude\":-12.09,\"longitude\":-77.03},"
                + "{\"latitude\":-12.09,\"longitude\":-77.02},{\"latitude\":-12.1,\"longitude\":-77.02}]";
        Intent open = new Intent(app(), ActivityDetailActivity.class).putExtra(ActivityDetailActivity.EXTRA_ACTIVITY,
                "{\"activityId\":\"" + id + "\",\"userId\":" + me.getId() + ",\"activityType\":\"run\",\"route\":"
                        + route + "}");
        Activity fromFeed = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(fromFeed).contains("00:15:00"));
        // Getting the same polyline count as the screen without this extra shows that the route
        // from the extra is not drawn on top of the server's route.
        assertEquals(3, RecordWorkoutTest.map(fromFeed).getPolylines().size());
        assertEquals(2, RecordWorkoutTest.map(fromFeed).getMarkers().size());
    }

    @Test
    public void shareSendsAPictureOfTheFiguresAndSavesIt() throws Exception {
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharePagerActivity.class.getName(), open.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(SharePagerActivity.class, open).setup().visible().get();
        ((ViewPager) share.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving to the second page makes the pager instantiate it. settle lets the adapter's
        // transaction and the page's loading finish before the fragments are searched.
        TestSupport.settle();
        Fragment simple = null;
        // If no ShareSimpleFragment is found, simple stays null and the next lines fail with a
        // NullPointerException rather than an assertion message; if several are found, the last
        // one is used.
        for (Fragment f : share.getFragmentManager().getFragments()) {
            if (f instanceof ShareSimpleFragment) {
                simple = f;
            }
        }
        List<String> texts = TestSupport.visibleTexts(simple.getView());
        // This page shows the pace with its unit, 6:00 min/km, unlike the bare 6:00 on the detail
        // screen.
        assertTrue(texts.toString(), texts.contains("2.5") && texts.contains("6:00 min/km"));

        click(simple.getView().findViewById(R.id.tv_share));
        Track.assertPictureShared(share);

        // The storage permission is granted only now: after the share has gone through without it,
        // and before saving.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(share).clickMenuItem(R.id.action_save);
        assertEquals("Imagen guardada en tu galería", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tempo")
                .listFiles();
        // listFiles gives null when the folder does not exist, so this first checks that saving
        // created the folder. The count then expects exactly one image from the one save.
        assertNotNull(saved);
        assertEquals(1, saved.length);
    }
}
