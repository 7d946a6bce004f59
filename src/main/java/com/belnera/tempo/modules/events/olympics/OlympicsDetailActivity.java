/*
 * Hosts the olympics detail screen. onCreate sets the action-bar title and up arrow, then reads
 * the olympics id from the launching intent. It picks one of two detail fragments by the logged
 * company id and passes the id to it in an argument bundle before placing it in the single
 * fragment container. The title and the fragment choice test the same company id, so they always
 * agree.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

public class OlympicsDetailActivity extends ATEActivity {

    /**
     * Key under which callers put the olympics id; it holds the same string as the fragment's
     * EXTRA_OLYMPICS_ID, so the value can be forwarded under that key unchanged.
     */
    public static final String EXTRA_OLYMPICS_ID = "extra_olympics_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            // Set title in action bar
            getSupportActionBar().setTitle(User.getLoggedCompanyId() == 17
                ? R.string.training_plan
                : R.string.title_olympics);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Get intent parameter
        int olympicsId = 0;
        if (getIntent() != null) {
            // A missing extra gives 0, and 0 is still forwarded to the fragment as the id.
            olympicsId = getIntent().getIntExtra(EXTRA_OLYMPICS_ID, 0);
            Util.log("Olympic detail", "id: " + olympicsId);
        }
        // Go to detail screen
        Fragment detailFragment;
        // Company id 17 gets the custom fragment, matching the training plan title set above;
        // every other company gets the standard fragment.
        if (User.getLoggedCompanyId() == 17) {
            detailFragment = new CustomOlympicsDetailFragment();
        } else {
            detailFragment = new OlympicsDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(OlympicsDetailFragment.EXTRA_OLYMPICS_ID, olympicsId);
        detailFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace leaves only this fragment in the container; because onCreate does not check
        // savedInstanceState, every creation of the activity builds and commits a new fragment.
        fragmentTransaction.replace(R.id.fragment_container, detailFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate, so it just behaves like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
