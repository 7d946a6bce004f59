/*
 * Shows an explanatory Olympics screen with a link that opens OlympicListActivity, and treats the
 * toolbar's up arrow as a back press.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.modules.events.olympics.OlympicListActivity;

public class OlympicsExplainedActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_olympics_explained);
        // Binding must follow setContentView, because the tv_go_to_olympics click target is looked
        // up in the inflated layout.
        ButterKnife.bind(this);
        // When the theme supplies no action bar, the title and up arrow are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_olympics);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @OnClick(R.id.tv_go_to_olympics)
    public void goToOlympics() {
        startActivity(new Intent(this, OlympicListActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSupportUp;

        int id = item.getItemId();

        // The up arrow acts as back and is reported as handled. Other items fall through to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            isSupportUp = true;
        } else {
            isSupportUp = super.onOptionsItemSelected(item);
        }

        return isSupportUp;

    }

}
