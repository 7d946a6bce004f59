/*
 * Stand-in for Firebase's com.google.firebase.FirebaseApp: Firebase starts itself with the running application
 * (the real one through a start-up provider); here getInstance() takes the running application from the
 * framework's ActivityThread.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseApp getInstance() {
        Context running = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mContext != running) {
            sInstance = new FirebaseApp(running);
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
