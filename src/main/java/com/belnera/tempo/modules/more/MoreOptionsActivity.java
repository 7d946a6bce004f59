/*
 * Hosts a MoreOptionsFragment in a single-fragment container and sets the action bar title with no
 * elevation.
 */
package com.belnera.tempo.modules.more;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

public class MoreOptionsActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        // This is the platform fragment manager from android.app, so the hosted fragment must be a
        // platform Fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        MoreOptionsFragment fragment = new MoreOptionsFragment();
        // replace runs on every onCreate, including recreation, so a new fragment instance takes
        // the container each time.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // The action bar may be absent, depending on the theme, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setTitle(R.string.menu_more);
        }
    }
}
