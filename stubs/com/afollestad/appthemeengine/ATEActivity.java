/*
 * Stand-in for app-theme-engine's com.afollestad.appthemeengine.ATEActivity: an AppCompatActivity that applies
 * the kept theme config (see ATE) once its views and action bar are set up.
 */
package com.afollestad.appthemeengine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ATEActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ATE.apply(this);
    }
}
