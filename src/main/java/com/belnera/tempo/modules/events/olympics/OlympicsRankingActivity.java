/*
 * Builds the screen around a single fragment. onCreate sets up the toolbar with an up arrow, then
 * on first creation puts the ranking fragment into fragment_container, with the olympics id copied
 * from the intent into its arguments.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

/**
 * Ranking of one olympics (extra olympics_id, as the detail screens send it): hosts
 * OlympicsRankingFragment, whose tabs show the team and the individual ranking.
 */
public class OlympicsRankingActivity extends ATEActivity {

    /**
     * The value is passed on under the fragment's own key.
     */
    public static final String EXTRA_OLYMPICS_ID = "olympics_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.olympics_ranking_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the framework restores the fragment with its arguments; replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null) {
            Fragment fragment = new OlympicsRankingFragment();
            Bundle args = new Bundle();
            args.putInt(OlympicsRankingFragment.EXTRA_OLYMPICS_ID,
                    getIntent().getIntExtra(EXTRA_OLYMPICS_ID, 0));
            fragment.setArguments(args);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
