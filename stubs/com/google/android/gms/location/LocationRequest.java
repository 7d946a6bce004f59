/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: how often and after how
 * many metres a fix is wanted.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000;
    float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The framework's GPS provider has no separate fastest rate. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    /** Fixes always come from the GPS provider. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
