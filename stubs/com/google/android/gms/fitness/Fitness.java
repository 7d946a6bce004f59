/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.Fitness: the history client reads what
 * FitStepRecorder recorded on this device (asking for it also starts the recording).
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        FitStepRecorder.start(context);
        return new HistoryClient(context.getApplicationContext());
    }
}
