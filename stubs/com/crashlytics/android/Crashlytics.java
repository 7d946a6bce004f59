/*
 * Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: crash reports have no service here, so the
 * user id and the reported exceptions go to the device log (tag "Crashlytics") once Fabric has started the kit
 * and it is not disabled.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static boolean sStarted;
    private static String sUserId;

    private final CrashlyticsCore mCore;

    private Crashlytics(CrashlyticsCore core) {
        mCore = core;
    }

    @Override
    protected void onStart(Context context) {
        sStarted = mCore == null || !mCore.disabled;
    }

    public static void setUserIdentifier(String id) {
        sUserId = id;
        if (sStarted) {
            Log.i(TAG, "Usuario: " + id);
        }
    }

    public static void logException(Throwable throwable) {
        if (sStarted) {
            Log.e(TAG, "Excepción registrada (usuario " + sUserId + ")", throwable);
        }
    }

    public static class Builder {
        private CrashlyticsCore mCore;

        public Builder core(CrashlyticsCore core) {
            mCore = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(mCore);
        }
    }
}
