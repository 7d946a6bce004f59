/*
 * Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: the push token is made once per install
 * and kept in SharedPreferences. When it is made, the app's FirebaseInstanceIdService is started with
 * com.google.firebase.INSTANCE_ID_EVENT, as Firebase does, so that it hears onTokenRefresh.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    private final Context mContext;

    private FirebaseInstanceId(Context context) {
        mContext = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public String getToken() {
        SharedPreferences prefs = mContext.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
            try {
                mContext.startService(new Intent(ACTION_TOKEN_REFRESH).setPackage(mContext.getPackageName()));
            } catch (RuntimeException e) {
                Log.w("FirebaseInstanceId", "No se pudo avisar del token nuevo", e);
            }
        }
        return token;
    }
}
