/*
 * Reads the area id and name from its intent and titles the toolbar with the name or, when it is
 * missing, the teams string. On first creation it places an AreaProfileFragment holding both in
 * fragment_container. The up arrow behaves as back.
 */
package com.belnera.tempo.modules.area;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

/**
 * A team's (area's) profile: hosts AreaProfileFragment for the area named by the extras.
 */
public class AreaProfileActivity extends ATEActivity {

    public static final String EXTRA_AREA_ID = "extra_area_id";
    public static final String EXTRA_AREA_NAME = "extra_area_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);

        // A missing id falls back to 0, which is passed on to the fragment unchecked.
        int areaId = getIntent().getIntExtra(EXTRA_AREA_ID, 0);
        String areaName = getIntent().getStringExtra(EXTRA_AREA_NAME);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(areaName != null ? areaName : getString(R.string.teams));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the existing fragment with its arguments,
        // so adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new AreaProfileFragment();
            Bundle args = new Bundle();
            args.putInt(AreaProfileFragment.EXTRA_AREA_ID, areaId);
            args.putString(AreaProfileFragment.EXTRA_AREA_NAME, areaName);
            fragment.setArguments(args);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
