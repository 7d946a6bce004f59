/*
 * Hosts the olympics list screen. It inflates a layout with a fragment container, shows an up
 * arrow in the action bar, and puts a new OlympicListFragment into the container. The title uses
 * the training-plan string when the logged company id equals 17, and the olympics string
 * otherwise.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;

public class OlympicListActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olympic_list);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(User.getLoggedCompanyId() == 17 ? R.string.training_plan : R.string.title_olympics));
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new OlympicListFragment());
        // The transaction runs on every onCreate and replaces whatever fragment currently sits in
        // the container.
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through the same path as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
