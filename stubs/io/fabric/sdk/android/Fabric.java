/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric: starts the kits it is given (here, the crash log).
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
        }
    }
}
