/*
 * Stand-in for Google Play services' com.google.android.gms.analytics.Tracker: keeps every hit it is sent
 * (with the current screen name under "&cd"), readable through getHits(), and writes it to the device log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&tid", mTrackingId);
        if (mScreenName != null) {
            sent.put("&cd", mScreenName);
        }
        synchronized (mHits) {
            mHits.add(Collections.unmodifiableMap(sent));
        }
        Log.i("GoogleAnalytics", sent.toString());
    }

    /** The stand-in's own: the hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        synchronized (mHits) {
            return new ArrayList<>(mHits);
        }
    }
}
