/*
 * Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: analytics has no service here; the
 * user id is kept in SharedPreferences and written to the device log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    private final Context mContext;

    private FirebaseAnalytics(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context);
    }

    public void setUserId(String id) {
        mContext.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE).edit().putString("user_id", id).apply();
        Log.i("FirebaseAnalytics", "Usuario: " + id);
    }
}
