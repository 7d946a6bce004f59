/*
 * Stand-in for tray's net.grandcentrix.tray.AppPreferences: the app's own key-value settings, kept in
 * SharedPreferences.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values live in a private SharedPreferences file, not tray's ContentProvider database.
 */
public class AppPreferences {

    private final SharedPreferences mPrefs;

    public AppPreferences(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("tray_app_preferences", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public boolean put(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }
}
