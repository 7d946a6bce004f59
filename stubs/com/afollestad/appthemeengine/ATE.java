/*
 * Stand-in for app-theme-engine's com.afollestad.appthemeengine.ATE: keeps the colours of a theme config in
 * SharedPreferences and applies them to an activity's status bar, navigation bar and action bar (or toolbar set
 * as action bar). Every ATEActivity applies the kept config again once it has its views.
 */
package com.afollestad.appthemeengine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public final class ATE {

    private static final String PRIMARY = "primary_color";
    private static final String PRIMARY_DARK = "primary_color_dark";
    private static final String STATUS_BAR = "status_bar_color";
    private static final String NAV_BAR = "navigation_bar_color";
    private static final String COLORED_NAV_BAR = "colored_navigation_bar";

    private ATE() {
    }

    /** The app keeps one config (its key is null), so the key is not used. */
    public static Config config(Context context, String key) {
        return new Config(prefs(context));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ate_config", Context.MODE_PRIVATE);
    }

    static void apply(Activity activity) {
        SharedPreferences p = prefs(activity);
        if (!p.contains(PRIMARY)) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(p.getInt(STATUS_BAR, p.getInt(PRIMARY_DARK, 0)));
        if (p.getBoolean(COLORED_NAV_BAR, false)) {
            window.setNavigationBarColor(p.getInt(NAV_BAR, p.getInt(PRIMARY, 0)));
        }
        // The action bar exists only once the activity has its views; ATEActivity applies again then.
        if (activity instanceof AppCompatActivity && window.peekDecorView() != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(p.getInt(PRIMARY, 0)));
            }
        }
    }

    public static class Config {
        private final SharedPreferences.Editor mEditor;

        Config(SharedPreferences prefs) {
            mEditor = prefs.edit();
        }

        public Config primaryColor(int color) {
            mEditor.putInt(PRIMARY, color);
            return this;
        }

        public Config primaryColorDark(int color) {
            mEditor.putInt(PRIMARY_DARK, color);
            return this;
        }

        /** The accent colours widgets through the theme, which a running activity cannot change: not kept. */
        public Config accentColor(int color) {
            return this;
        }

        public Config statusBarColor(int color) {
            mEditor.putInt(STATUS_BAR, color);
            return this;
        }

        public Config coloredNavigationBar(boolean colored) {
            mEditor.putBoolean(COLORED_NAV_BAR, colored);
            return this;
        }

        public Config navigationBarColor(int color) {
            mEditor.putInt(NAV_BAR, color);
            return this;
        }

        public void apply(Activity activity) {
            mEditor.commit();
            ATE.apply(activity);
        }
    }
}
