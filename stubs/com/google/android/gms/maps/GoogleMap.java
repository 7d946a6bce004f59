/*
 * Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap: keeps the polylines, markers and
 * camera it is given and has its MapView draw them (getPolylines and getMarkers are the stand-in's own).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final MapView mView;
    final List<PolylineOptions> polylines = new ArrayList<>();
    final List<MarkerOptions> markers = new ArrayList<>();
    CameraUpdate camera;

    GoogleMap(MapView view) {
        mView = view;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        mView.invalidate();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        mView.invalidate();
    }

    public void clear() {
        polylines.clear();
        markers.clear();
        mView.invalidate();
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
