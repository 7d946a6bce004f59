/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionEvent.
 */
package com.google.android.gms.location;

public class ActivityTransitionEvent {

    private final int mActivityType;
    private final int mTransitionType;

    /**
     * No elapsed time is kept here, unlike Google Play services, whose events also carry one.
     */
    ActivityTransitionEvent(int activityType, int transitionType) {
        mActivityType = activityType;
        mTransitionType = transitionType;
    }

    public int getActivityType() {
        return mActivityType;
    }

    public int getTransitionType() {
        return mTransitionType;
    }
}
