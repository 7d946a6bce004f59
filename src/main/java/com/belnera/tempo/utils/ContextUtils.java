/*
 * Context helpers that share no state, each reading a system service or resource from the Context
 * it is given. The foreground check scans the running process list. The navigation-bar check
 * prefers the framework's own flag and probes the hardware keys only when that flag can't be
 * found. The keyboard helper hides the soft input for one field's window.
 */
package com.belnera.tempo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public class ContextUtils {

    /**
     * True when the app's process is the one the user sees now.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity service or process list counts as not in the foreground, never as an
        // error.
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name is exactly the package name counts.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the device shows an on-screen navigation bar.
     */
    public static boolean hasNavBar(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's boolean by name. An id of 0 means the resource was not found,
        // so the key probe below is used instead.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        // With neither a permanent menu key nor a hardware back key, the device is taken to draw
        // its keys on screen.
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token picks the window whose keyboard is hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
