/*
 * Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionClient: activity
 * recognition needs Google Play services, so requests are accepted and no transition is reported by itself (an
 * intent built as ActivityTransitionResult reads can be sent to the request's PendingIntent).
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {

    ActivityRecognitionClient() {
    }

    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }
}
