package com.belnera.tempo.utils;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belnera.tempo.Application;

/**
 * Sends Google Analytics hits through the app's default tracker.
 */
public class GAUtils {

    private static Tracker tracker(Context context) {
        return ((Application) context.getApplicationContext()).getDefaultTracker();
    }

    /**
     * Sends an event. A null label is left out, and so is a negative value (callers pass -1 for
     * "no value").
     */
    public static void sendEvent(Context context, String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        if (label != null) {
            builder.setLabel(label);
        }
        if (value >= 0) {
            builder.setValue(value);
        }
        tracker(context).send(builder.build());
    }

    public static void sendScreenName(Context context, String screenName) {
        Tracker tracker = tracker(context);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
