/*
 * Feed entry describing one workout, with preformatted duration and pace strings, distance, a type
 * code, a date, route points and a stored JSON per-kilometer summary. The TYPE_* codes decide
 * which metrics apply through hasPace and hasDistance. getSupportedManualTypes wraps fourteen of
 * these codes as ActivityType objects. The summary string is parsed on demand into StatsXKm
 * objects with Gson.
 */
package com.belnera.tempo.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.modules.logactivity.ActivityType;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedActivity extends NewsfeedItem {
    /**
     * Type codes matched against activityType; run, bike and walk use the same strings as
     * MyActivity's TYPE_ constants.
     */
    public static final String TYPE_RUN = "run";
    public static final String TYPE_BIKE = "bike";
    public static final String TYPE_WALK = "walk";
    public static final String TYPE_GYM = "gym";
    public static final String TYPE_TREADMILL = "treadmill";
    public static final String TYPE_FUNCTIONAL = "functional";
    public static final String TYPE_SWIMMING = "swim";
    public static final String TYPE_CROSSFIT = "crossfit";
    public static final String TYPE_TENNIS = "tennis";
    public static final String TYPE_GOLF = "golf";
    public static final String TYPE_ROWING = "rowing";
    public static final String TYPE_VOLLEYBALL = "volleyball";
    public static final String TYPE_BASKETBALL = "basket";
    public static final String TYPE_SOCCER = "soccer";
    public static final String TYPE_SURF = "surf";
    public static final String TYPE_YOGA = "yoga";
    public static final String TYPE_DANCE = "dancing";

    private double distance;
    private String formattedDuration;
    private String formattedPace;
    private String activityType;
    private String activityId;
    private long activityDate;
    private String calories;
    private String description;
    private String api;
    /**
     * JSON text of a per-kilometer summary, parsed again by getSegmentedSummary on every call.
     */
    private String segmentedSummary;
    /**
     * Route as plain LatLng points with no type or timing data, unlike MyActivity's MyLocation
     * list.
     */
    private List<LatLng> route;
    private String userName;
    private String routeImageUrl;

    public double getDistance() {
        return distance;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public String getFormattedPace() {
        return formattedPace;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public long getActivityDate() {
        return activityDate;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    /**
     * Returns a new list on every call holding 14 codes: every TYPE_ constant except run, bike and
     * walk, each passed with false as the second ActivityType argument.
     */
    public static List<ActivityType> getSupportedManualTypes() {
        List<ActivityType> activityTypes = new ArrayList<>();

        activityTypes.add(new ActivityType(TYPE_BASKETBALL, false));
        activityTypes.add(new ActivityType(TYPE_CROSSFIT, false));
        activityTypes.add(new ActivityType(TYPE_DANCE, false));
        activityTypes.add(new ActivityType(TYPE_FUNCTIONAL, false));
        activityTypes.add(new ActivityType(TYPE_SOCCER, false));
        activityTypes.add(new ActivityType(TYPE_GYM, false));
        activityTypes.add(new ActivityType(TYPE_GOLF, false));
        activityTypes.add(new ActivityType(TYPE_SWIMMING, false));
        activityTypes.add(new ActivityType(TYPE_ROWING, false));
        activityTypes.add(new ActivityType(TYPE_SURF, false));
        activityTypes.add(new ActivityType(TYPE_TENNIS, false));
        activityTypes.add(new ActivityType(TYPE_TREADMILL, false));
        activityTypes.add(new ActivityType(TYPE_VOLLEYBALL, false));
        activityTypes.add(new ActivityType(TYPE_YOGA, false));

        return activityTypes;
    }

    /**
     * Only run, bike, walk and treadmill report a pace; activityType must be non-null because
     * equals is called on it.
     */
    public boolean hasPace() {
        if (activityType.equals(TYPE_RUN) || activityType.equals(TYPE_BIKE) || activityType.equals(TYPE_WALK) || activityType.equals(TYPE_TREADMILL)) {
            return true;
        }
        return false;
    }

    /**
     * Checks the same four type codes as hasPace, so as written the two methods always give the
     * same answer.
     */
    public boolean hasDistance() {
        if (activityType.equals(TYPE_RUN) || activityType.equals(TYPE_BIKE) || activityType.equals(TYPE_WALK) || activityType.equals(TYPE_TREADMILL)) {
            return true;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getApi() {
        return api;
    }

    /**
     * Returns null, not an empty list, when no summary text is stored. Otherwise Gson builds a
     * fresh list of StatsXKm from the JSON array, with TypeToken supplying the generic element
     * type.
     */
    public List<StatsXKm> getSegmentedSummary() {
        if (segmentedSummary != null && !segmentedSummary.isEmpty()) {
            return new Gson().fromJson(segmentedSummary, new TypeToken<List<StatsXKm>>(){}.getType());
        } else {
            return null;
        }
    }

    public List<LatLng> getRoute() {
        return route;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRouteImageUrl() {
        return routeImageUrl;
    }

    public void setRouteImageUrl(String routeImageUrl) {
        this.routeImageUrl = routeImageUrl;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    public void setFormattedPace(String formattedPace) {
        this.formattedPace = formattedPace;
    }


}
