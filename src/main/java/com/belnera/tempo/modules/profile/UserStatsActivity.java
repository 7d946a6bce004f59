/*
 * Hosts UserStatsFragment. The user whose statistics are shown comes as JSON under
 * UserStatsFragment.EXTRA_USER (from another user's profile); without it the fragment shows the
 * logged-in user.
 */
package com.belnera.tempo.modules.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

public class UserStatsActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_statistics);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            Fragment fragment = new UserStatsFragment();
            if (getIntent().hasExtra(UserStatsFragment.EXTRA_USER)) {
                Bundle args = new Bundle();
                args.putString(UserStatsFragment.EXTRA_USER, getIntent().getStringExtra(UserStatsFragment.EXTRA_USER));
                fragment.setArguments(args);
            }
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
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
