/*
 * Screen that hosts the challenge list. When an action bar exists, it shows the up arrow and the
 * challenges title. It puts a new DesafioListFragment into the fragment container, and it treats
 * the up arrow as a back press.
 */
package com.belnera.tempo.modules.events.desafios;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

public class DesafiosListActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desafio_list);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_desafios);
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // This replace runs on every onCreate, recreation included, so a fresh fragment takes over
        // the container each time.
        transaction.replace(R.id.fragment_container, new DesafioListFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Only the home item is handled here; every other item falls through to the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
