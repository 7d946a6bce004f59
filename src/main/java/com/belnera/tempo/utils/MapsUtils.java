package com.belnera.tempo.utils;

import android.location.Location;

/**
 * Helpers for the GPS fixes of a recorded workout.
 */
public class MapsUtils {

    // Highest believable speed between two fixes, in metres per second, per workout type:
    // about 14 km/h walking, 29 km/h running and 72 km/h cycling.
    private static final float MAX_SPEED_WALK = 4f;
    private static final float MAX_SPEED_RUN = 8f;
    private static final float MAX_SPEED_BIKE = 20f;

    /**
     * Seconds since the fix was taken.
     */
    public static int getLocationAgeSeconds(Location location) {
        return (int) ((System.currentTimeMillis() - location.getTime()) / 1000);
    }

    /**
     * Speed in metres per second needed to go from previous to current in the time between the
     * two fixes. Two fixes with the same time give 0 when they are at the same place and
     * infinity when they are not.
     */
    public static float getSpeed(Location current, Location previous) {
        float distance = previous.distanceTo(current);
        float seconds = Math.abs(current.getTime() - previous.getTime()) / 1000f;
        if (seconds == 0f) {
            return distance == 0f ? 0f : Float.POSITIVE_INFINITY;
        }
        return distance / seconds;
    }

    /**
     * True when going from previous to current is possible for the workout type ("walk", "run"
     * or "bike"; any other type is checked as a run). A fix that would need a higher speed is a
     * GPS jump and is left out of the route.
     */
    public static boolean isLocationValid(Location current, Location previous, String activityType) {
        float maxSpeed;
        switch (activityType) {
            case "walk":
                maxSpeed = MAX_SPEED_WALK;
                break;
            case "bike":
                maxSpeed = MAX_SPEED_BIKE;
                break;
            default:
                maxSpeed = MAX_SPEED_RUN;
                break;
        }
        return getSpeed(current, previous) <= maxSpeed;
    }

    /**
     * Pace in minutes per kilometre, as "m:ss"; see FormatUtils.formatPace.
     */
    public static String formatPace(int durationSeconds, float distanceKm) {
        return FormatUtils.formatPace(durationSeconds, distanceKm);
    }
}
