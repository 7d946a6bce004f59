/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognition.
 */
package com.google.android.gms.location;

import android.content.Context;

/**
 * The context argument is ignored here, unlike Google Play services.
 */
public class ActivityRecognition {

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}
