/*
 * Hosts the company achievements screen in a single fragment container under an action bar with an
 * up arrow. The up arrow acts like back, and other menu items go to the superclass.
 */
package com.belnera.tempo.modules.company;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;

public class CompanyAchievementsActivity extends ATEActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_achievements);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This runs on every onCreate, including recreation, so any fragment restored into the
        // container is replaced by a new one.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new CompanyAchievementsFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionSelected = false;
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            isOptionSelected = true;
        } else {
            isOptionSelected = super.onOptionsItemSelected(item);
        }
        return isOptionSelected;
    }
}
