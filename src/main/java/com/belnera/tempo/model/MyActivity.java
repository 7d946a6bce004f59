/*
 * Realm-persisted record of one tracked workout: summary numbers, a start time, a status and the
 * ordered list of MyLocation points that forms its route. The route is the source for every
 * derived output. getRouteLatLng feeds the simplified LineString text and the encoded polyline,
 * while getRouteLocation and getRouteJSON convert each point. Two per-kilometer walks produce JSON
 * summaries of pace and mean altitude. buildParamsForMySQL gathers these into a flat string map,
 * and when a route exists it takes distance and duration from the last route point rather than
 * from the stored fields.
 */
package com.belnera.tempo.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.belnera.tempo.utils.Util;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity stored in the database
 *
 */


public class MyActivity extends RealmObject {

    private int id;
    private int userId;
    private float distance;
    private int calories;
    private int duration;
    private String type;
    /**
     * Seconds since the epoch: buildParamsForMySQL multiplies it by 1000 before building a Date
     * and reading the time-zone offset.
     */
    private long startTime;
    /**
     * Points in recording order. The per-kilometer summaries depend on this order, and
     * buildParamsForMySQL reads the last element as the final distance and duration.
     */
    private RealmList<MyLocation> route;
    /**
     * Holds one of the STATUS_* codes; the constructor starts it at STATUS_RUNNING.
     */
    private int status;
    private int remoteId;

    /**
     * Tolerance passed to PolyUtil.simplify, which measures it in meters, so points lying within
     * about 10 m of the simplified line can be dropped.
     */
    private static final double SIMPLIFY_POLYLINE_TOLERANCE = 10;
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_FINISHED = 2;

    public static final String TYPE_RUNNING = "run";
    public static final String TYPE_CYCLING = "bike";
    public static final String TYPE_WALKING = "walk";


    /**
     * Realm requires this public no-argument constructor. It gives a new record the running type,
     * an empty unmanaged route list and running status, so the route-walking methods do not meet a
     * null list.
     */
    public MyActivity() {
        setType(TYPE_RUNNING);
        setRoute(new RealmList<MyLocation>());
        setStatus(STATUS_RUNNING);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public RealmList<MyLocation> getRoute() {
        return route;
    }

    public void setRoute(RealmList<MyLocation> route) {
        this.route = route;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a new list on each call, so it never returns null; an empty route gives an empty
     * list.
     */
    public List<LatLng> getRouteLatLng() {
        List<LatLng> routeLatLng = new ArrayList<>();

        for (MyLocation loc: route) {
            routeLatLng.add(new LatLng(loc.getLat(), loc.getLon()));
        }

        return routeLatLng;
    }


    /**
     * Returns a LineString text of the simplified route with latitude before longitude. For
     * example, points (40.1, -3.5) and (40.2, -3.6) give "LineString(40.1 -3.5,40.2 -3.6)".
     * getRouteLatLng is rebuilt for each of its calls here.
     */
    public String getRouteLinestring() {
        String linestring = "";

        if (getRouteLatLng() != null && !getRouteLatLng().isEmpty()) {

            // Simplify polyline with the Ramer–Douglas–Peucker algorithm
            final List<LatLng> compPolyline = PolyUtil.simplify(getRouteLatLng(), SIMPLIFY_POLYLINE_TOLERANCE);

            linestring = "LineString(";

            for (LatLng loc: compPolyline) {
                linestring += loc.latitude + " " + loc.longitude + ",";
            }

            // The substring drops the single comma left after the last pair before the closing
            // parenthesis is added.
            linestring = linestring.substring(0, linestring.length() - 1) + ")";
        } else {
            // An empty route still yields a well-formed, empty LineString.
            linestring = "LineString()";
        }

        return linestring;
    }

    /**
     * Returns an empty string for an empty route; otherwise it returns the simplified route in the
     * Encoded Polyline format.
     */
    public String getEncodedCompressedRoute() {
        String cmpEncodedRoute = "";

        if (getRouteLatLng() != null && !getRouteLatLng().isEmpty()) {

            // Simplify polyline with the Ramer–Douglas–Peucker algorithm
            final List<LatLng> compPolyline = PolyUtil.simplify(getRouteLatLng(), SIMPLIFY_POLYLINE_TOLERANCE);

            // Encode route with the Google Encoded Polyline Algorithm Format
            cmpEncodedRoute = PolyUtil.encode(compPolyline);
        }

        return cmpEncodedRoute;
    }


    /**
     * Counts route points flagged as coming from a mock provider; buildParamsForMySQL sends this
     * count as fake_locations.
     */
    public int getFakeLocations() {
        int counter = 0;
        for (MyLocation loc: route) {
            if (loc.isFake()) {
                counter++;
            }
        }

        return counter;
    }

    /**
     * Converts each point with MyLocation.convertToLocation, which carries only latitude,
     * longitude and altitude.
     */
    public List<Location> getRouteLocation() {
        List<Location> routeLocation = new ArrayList<>();

        for (MyLocation loc: route) {
            routeLocation.add(loc.convertToLocation());
        }

        return routeLocation;
    }



    @Override
    public String toString() {
        String string = "Distance: " + distance + " Duration: " + duration + " " + "\n";

        for (MyLocation loc: route) {
            string+= "\n" + loc.toString();
        }

        return string;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Flattens the activity into string parameters. Distance and duration come from the last route
     * point when the route is non-empty, otherwise from the stored fields. The point's distance is
     * divided by 1000, while the stored field is sent unscaled.
     */
    public Map<String, String> buildParamsForMySQL(Context context) {
        String versionName = "";
        // If the package lookup fails, the stack trace is printed and app_version is sent as an
        // empty string.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId + "");
        params.put("distance", (route != null && !route.isEmpty() ? (route.get(route.size() - 1).getDistance() / 1000) : distance) + "");
        params.put("calories", calories + "");
        params.put("duration", (route != null && !route.isEmpty() ? route.get(route.size() - 1).getDuration() : duration) + "");
        // Date text is formatted in the device's default time zone; for example, startTime 60
        // becomes the local time of the instant 60000 ms after the epoch.
        params.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime * 1000)));
        params.put("type", type);
        params.put("polyline", getRouteLinestring());
        // Offset of the default time zone at the start instant, in seconds, so a zone two hours
        // ahead of UTC gives 7200 (7200000 ms / 1000).
        params.put("offset", (TimeZone.getDefault().getOffset(startTime * 1000) / 1000) + "");
        params.put("info_x_km", getStatsXKm());
        params.put("app_version", versionName);
        params.put("device_os", "Android");
        params.put("fake_locations", getFakeLocations() + "");

        return params;
    }

    /**
     * Serializes every point of the full route, not the simplified one. A point whose fields fail
     * to serialize is skipped after its trace is printed, and the array text is logged before
     * being returned.
     */
    public String getRouteJSON() {
        JSONArray jsonArray = new JSONArray();
        for (MyLocation loc: route) {
            JSONObject jsonRoute = new JSONObject();
            try {
                jsonRoute.put("lat", loc.getLat());
                jsonRoute.put("lng", loc.getLon());
                jsonRoute.put("type", loc.getType()); // start, ongoing, resume, pause
                jsonRoute.put("duration", loc.getDuration());
                // Converts meters to kilometers rounded to two decimals: 1234.5 m gives 1.2345 *
                // 100 = 123.45, which rounds to 123 and then divides to 1.23.
                jsonRoute.put("distance", Math.round((loc.getDistance() / 1000) * Math.pow(10, 2)) / Math.pow(10, 2));
                jsonRoute.put("elevation", loc.getAltitude());

                jsonArray.put(jsonRoute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Util.log("Route", jsonArray.toString());

        return jsonArray.toString();
    }

    /**
     * Walks consecutive point pairs, summing MyLocation.distanceTo, which adds nothing after a
     * pause point. Each time the sum reaches the next whole-kilometer threshold it emits a JSON
     * object. A route with fewer than two points never enters the loop and yields "[]".
     */
    public String getSegmentedSummary() {
        float distance = 0;
        JSONArray jsonSummary = new JSONArray();

        int incr = 1000;
        int prevPos = 0;
        for (int i = 0; i < route.size() - 1; i++) {
            distance += route.get(i).distanceTo(route.get(i + 1));
            if (distance >= incr) {
                JSONObject jsonStartItem = new JSONObject();
                try {
                    jsonStartItem.put("km", (int) (distance / 1000));
                    // Pace is seconds per kilometer between the segment's start point and point i,
                    // using the points' stored distances: 300 s over 1000 m gives 300 / 1.0 = 300.
                    jsonStartItem.put("pace", (int) ((route.get(i).getDuration() - route.get(prevPos).getDuration()) / ((route.get(i).getDistance() - route.get(prevPos).getDistance()) / 1000)));
                    jsonStartItem.put("elevation", getAvgElevation(prevPos, i));

                    jsonSummary.put(jsonStartItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next segment starts at the point where this one ended, so that point counts
                // in both altitude averages.
                prevPos = i;
                incr+= 1000;
            }else if (i == route.size() - 2) {
                JSONObject jsonStartItem = new JSONObject();
                try {
                    jsonStartItem.put("km", Math.round((distance / 1000) * Math.pow(10, 2)) / Math.pow(10, 2));
                    jsonStartItem.put("pace", (int) ((route.get(i).getDuration() - route.get(prevPos).getDuration()) / ((route.get(i).getDistance() - route.get(prevPos).getDistance()) / 1000)));
                    jsonStartItem.put("elevation", getAvgElevation(prevPos, i));

                    jsonSummary.put(jsonStartItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Util.log("SegmentedSummary", jsonSummary.toString());
        return jsonSummary.toString();
    }

    /**
     * Performs the same per-kilometer walk as getSegmentedSummary but stores the mean altitude
     * under "altitud". This text is what buildParamsForMySQL sends as info_x_km.
     */
    public String getStatsXKm() {
        float distance = 0;
        JSONArray jsonSummary = new JSONArray();

        int incr = 1000;
        int prevPos = 0;
        for (int i = 0; i < route.size() - 1; i++) {
            distance += route.get(i).distanceTo(route.get(i + 1));
            if (distance >= incr) {
                JSONObject jsonStartItem = new JSONObject();
                try {
                    jsonStartItem.put("km", (int) (distance / 1000));
                    jsonStartItem.put("pace", (int) ((route.get(i).getDuration() - route.get(prevPos).getDuration()) / ((route.get(i).getDistance() - route.get(prevPos).getDistance()) / 1000)));
                    jsonStartItem.put("altitud", getAvgElevation(prevPos, i));

                    jsonSummary.put(jsonStartItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                prevPos = i;
                incr+= 1000;
            }else if (i == route.size() - 2) {
                JSONObject jsonStartItem = new JSONObject();
                try {
                    jsonStartItem.put("km", Math.round((distance / 1000) * Math.pow(10, 2)) / Math.pow(10, 2));
                    jsonStartItem.put("pace", (int) ((route.get(i).getDuration() - route.get(prevPos).getDuration()) / ((route.get(i).getDistance() - route.get(prevPos).getDistance()) / 1000)));
                    jsonStartItem.put("altitud", getAvgElevation(prevPos, i));

                    jsonSummary.put(jsonStartItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Util.log("SegmentedSummary", jsonSummary.toString());
        return jsonSummary.toString();
    }

    /**
     * Returns the mean altitude of points from..to inclusive. The cast truncates the sum before
     * integer division: 10.6 and 11.9 sum to 22.5, which casts to 22 and divides by 2 to give 11.
     */
    private int getAvgElevation(int from, int to) {
        double elevation = 0;

        for (int i = from; i <= to; i++) {
            elevation += route.get(i).getAltitude();
        }

        return (int) elevation / ((to - from) + 1);
    }


}
