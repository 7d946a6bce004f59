/*
 * Explains desafios and offers a link to DesafiosListActivity. When an action bar is present, it
 * shows the desafios title and an up arrow that behaves like Back.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;

public class DesafiosExplainedActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desafios_explained);
        ButterKnife.bind(this);

        ButterKnife.bind(this);

        // The check is needed because getSupportActionBar returns null when the theme supplies no
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_desafios);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_go_to_desafios)
    public void goToDesafios() {

        // Opens the list on top of this screen, so Back from the list returns here.
        Intent intent = new Intent(this, DesafiosListActivity.class);
        startActivity(intent);

    }
}
