/*
 * Realm-persisted route point holding position, altitude, time and distance offsets within the
 * activity, a point type and a mock-location flag. Points are built from an Android Location, read
 * by MyActivity to produce summaries, and turned back into Location objects for distance
 * measurement.
 */
package com.belnera.tempo.model;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import io.realm.RealmObject;

public class MyLocation extends RealmObject {

    private double lat;
    private double lon;
    private double alt;
    private int duration; // segundos desde el comienzo de la actividad
    private float distance; // metros desde el inicio de la actividad
    private String type; // Tipos: start, pause, resume, ongoing
    /**
     * Set to 1 when the source Location came from a mock provider, otherwise 0; below API level 18
     * it is never set and stays 0.
     */
    private int isFake; // android api 18

    public static String TYPE_START = "start";
    public static String TYPE_PAUSE = "pause";
    public static String TYPE_RESUME = "resume";
    public static String TYPE_ONGOING = "ongoing";

    public MyLocation() { }

    public MyLocation(Location location, int duration, float distance, String type) {
        lat = location.getLatitude();
        lon = location.getLongitude();
        alt = location.getAltitude();
        if (Build.VERSION.SDK_INT >= 18) {
            isFake = location.isFromMockProvider() ? 1 : 0;
        }
        this.duration = duration;
        this.distance = distance;
        this.type = type;
    }

    /**
     * Copies only position, altitude and the mock flag. Duration and distance stay 0 and type
     * stays null, so setType must run before distanceTo, which calls type.equals.
     */
    public MyLocation(Location location) {
        lat = location.getLatitude();
        lon = location.getLongitude();
        alt = location.getAltitude();
        if (Build.VERSION.SDK_INT >= 18) {
            isFake = location.isFromMockProvider() ? 1 : 0;
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getIsFake() {
        return isFake;
    }

    public boolean isFake() {
        return isFake == 1 ? true : false;
    }

    public void setIsFake(int isFake) {
        this.isFake = isFake;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getAltitude() {
        return alt;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    /**
     * Builds a Location tagged with the network provider name that holds only latitude, longitude
     * and altitude; time, accuracy and the mock flag are not carried over.
     */
    public Location convertToLocation() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);

        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(alt);

        return location;
    }

    /**
     * Returns the meters from this point to loc via Location.distanceTo, or 0 when this point is a
     * pause. This way the gap between a pause and the next point adds nothing to a running
     * distance sum.
     */
    public float distanceTo(MyLocation loc) {

        Location thisLocation = new Location(LocationManager.NETWORK_PROVIDER);
        thisLocation.setLatitude(lat);
        thisLocation.setLongitude(lon);
        thisLocation.setAltitude(alt);

        Location destLocation = new Location(LocationManager.NETWORK_PROVIDER);
        destLocation.setLatitude(loc.getLat());
        destLocation.setLongitude(loc.getLon());
        destLocation.setAltitude(loc.getAltitude());

        // A pause location adds no distance
        if (type.equals(MyLocation.TYPE_PAUSE)) {
            return 0;
        }

        return thisLocation.distanceTo(destLocation);
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }


    @Override
    public String toString() {
        return "Lat: " + lat + " Lon: " + lon + " Duration: " + duration + " Distance: " + distance;
    }
}
