/*
 * Robolectric tests for MapsUtils' speed, validity and pace figures and for MyActivity's
 * per-kilometre summary. Each point is built by at(), which moves north from Track's reference
 * position by a number of metres. It also sets the fix time a number of seconds after one fixed
 * instant. This lets every test set distance and elapsed time exactly.
 */
package com.belnera.tempo.tracking;

import android.location.Location;
import android.location.LocationManager;

import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.MyLocation;
import com.belnera.tempo.utils.MapsUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapsUtilsTest {

    private static Location at(double northMetres, long seconds) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // 110622 metres per degree of latitude turns metres into degrees, so 50 m north is about
        // 0.000452 degrees.
        l.setLatitude(Track.LAT + northMetres / 110622.0);
        l.setLongitude(Track.LNG);
        l.setTime(1_700_000_000_000L + seconds * 1000);
        return l;
    }

    @Test
    public void speedBetweenFixesDecidesWhatEachWorkoutTypeBelieves() {
        Location start = at(0, 0);
        Location fiveMetresASecond = at(50, 10);
        Location tenMetresASecond = at(100, 10);
        // 50 m in 10 s is 5 m/s, and the same point twice gives 0.
        assertEquals(5f, MapsUtils.getSpeed(fiveMetresASecond, start), 0.05f);
        assertEquals(0f, MapsUtils.getSpeed(at(0, 0), start), 0f);

        // Each type has its own speed limit: 5 m/s is refused for walk but believed for run, and
        // 10 m/s is refused for run but believed for bike.
        assertFalse(MapsUtils.isLocationValid(fiveMetresASecond, start, "walk"));
        assertTrue(MapsUtils.isLocationValid(fiveMetresASecond, start, "run"));
        assertFalse(MapsUtils.isLocationValid(tenMetresASecond, start, "run"));
        assertTrue(MapsUtils.isLocationValid(tenMetresASecond, start, "bike"));
        // A jump with no time between the fixes is never believed.
        assertFalse(MapsUtils.isLocationValid(at(5, 0), start, "bike"));
    }

    @Test
    public void paceIsMinutesPerKilometreAndZeroUntilAHundredMetres() {
        // 1500 s over 5 km is 300 s/km, or 5:00. 297 s over 1.2 km is 247.5 s/km, shown as 4:07.
        // At 0.05 km, under 100 m, the pace stays 0:00.
        assertEquals("5:00", MapsUtils.formatPace(1500, 5f));
        assertEquals("4:07", MapsUtils.formatPace(297, 1.2f));
        assertEquals("0:00", MapsUtils.formatPace(60, 0.05f));
    }

    @Test
    public void eachKilometreOfTheSummaryHasItsOwnPace() throws Exception {
        // 600 m every 3 min, all along: 5:00 min/km in every stretch.
        MyActivity run = new MyActivity();
        for (int i = 0; i <= 4; i++) {
            // Points sit at 0, 600, 1200, 1800 and 2400 m, reached at 0, 180, 360, 540 and 720 s.
            run.getRoute().add(new MyLocation(at(600 * i, 180 * i), 180 * i, 600 * i, MyLocation.TYPE_ONGOING));
        }
        JSONArray summary = new JSONArray(run.getSegmentedSummary());
        // 2.4 km yields two entries, so the last 400 m form no stretch of their own.
        assertEquals(2, summary.length());
        assertEquals(300, summary.getJSONObject(0).getInt("pace"));
        assertEquals(300, summary.getJSONObject(1).getInt("pace"));
    }
}
