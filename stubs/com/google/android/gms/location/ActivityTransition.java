/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityTransition: entering or leaving an
 * activity type.
 */
package com.google.android.gms.location;

public class ActivityTransition {

    public static final int ACTIVITY_TRANSITION_ENTER = 0;
    public static final int ACTIVITY_TRANSITION_EXIT = 1;

    private final int mActivityType;
    private final int mTransitionType;

    private ActivityTransition(int activityType, int transitionType) {
        mActivityType = activityType;
        mTransitionType = transitionType;
    }

    public static class Builder {
        private int mActivityType;
        private int mTransitionType;

        public Builder setActivityType(int activityType) {
            mActivityType = activityType;
            return this;
        }

        public Builder setActivityTransition(int transitionType) {
            mTransitionType = transitionType;
            return this;
        }

        public ActivityTransition build() {
            return new ActivityTransition(mActivityType, mTransitionType);
        }
    }
}
