/*
 * Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: analytics has no service here; the
 * user id goes to the device log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "Usuario: " + id);
    }
}
