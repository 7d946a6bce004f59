/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions: a marker's position (the
 * stand-in's map draws every marker as a dot, so its title and icon are not kept).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
