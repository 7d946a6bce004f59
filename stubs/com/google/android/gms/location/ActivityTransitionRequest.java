/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityTransitionRequest (see
 * ActivityRecognitionClient: the transitions asked for are not watched here).
 */
package com.google.android.gms.location;

import java.util.List;

public class ActivityTransitionRequest {

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
    }
}
