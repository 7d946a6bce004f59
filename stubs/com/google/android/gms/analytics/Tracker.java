/*
 * Stand-in for Google Play services' com.google.android.gms.analytics.Tracker: analytics has no service here, so
 * each hit it is sent (with the current screen name under "&cd") goes to the device log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String mTrackingId;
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
        Log.i("GoogleAnalytics", sent.toString());
    }
}
