/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityTransition: entering or leaving an
 * activity type. The stand-in's activity recognition reports nothing by itself, so a built transition keeps
 * nothing.
 */
package com.google.android.gms.location;

public class ActivityTransition {

    public static final int ACTIVITY_TRANSITION_ENTER = 0;
    public static final int ACTIVITY_TRANSITION_EXIT = 1;

    public static class Builder {

        public Builder setActivityType(int activityType) {
            return this;
        }

        public Builder setActivityTransition(int transitionType) {
            return this;
        }

        public ActivityTransition build() {
            return new ActivityTransition();
        }
    }
}
