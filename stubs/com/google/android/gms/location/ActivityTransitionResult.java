/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionResult: the transitions
 * an intent carries, as two int array extras of equal length (EXTRA_ACTIVITY_TYPES, EXTRA_TRANSITION_TYPES).
 */
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionResult {

    public static final String EXTRA_ACTIVITY_TYPES = "com.google.android.gms.location.activity_types";
    public static final String EXTRA_TRANSITION_TYPES = "com.google.android.gms.location.transition_types";

    private final List<ActivityTransitionEvent> mEvents;

    private ActivityTransitionResult(List<ActivityTransitionEvent> events) {
        mEvents = events;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getIntArrayExtra(EXTRA_ACTIVITY_TYPES) != null
                && intent.getIntArrayExtra(EXTRA_TRANSITION_TYPES) != null;
    }

    /**
     * An intent without both extras throws here, where Google Play services returns null, and so
     * does a transition array shorter than the activity array.
     */
    public static ActivityTransitionResult extractResult(Intent intent) {
        int[] activities = intent.getIntArrayExtra(EXTRA_ACTIVITY_TYPES);
        int[] transitions = intent.getIntArrayExtra(EXTRA_TRANSITION_TYPES);
        List<ActivityTransitionEvent> events = new ArrayList<>();
        for (int i = 0; i < activities.length; i++) {
            events.add(new ActivityTransitionEvent(activities[i], transitions[i]));
        }
        return new ActivityTransitionResult(events);
    }

    public List<ActivityTransitionEvent> getTransitionEvents() {
        return mEvents;
    }
}
