/*
 * Shows the pass information screen with an action bar title and Up acting as Back. A benefits
 * button returns to MainActivity, carrying a fragment extra.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.main.MainActivity;

public class LatamPassInfoActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latam_pass_info);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.activity_latam_pass_info_title));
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

    @OnClick(R.id.button_benefits)
    public void goToBenefits() {

        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads the fragment index 4 under the key extra_fragment, so both the key
        // and the value must match what it expects.
        intent.putExtra("extra_fragment", MainActivity.FRAGMENT_BENEFITS);
        // If a MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every activity
        // above it, including this screen, so Back from the benefits does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
