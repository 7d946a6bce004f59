/*
 * Shows the activities-explained screen under its own action bar title, with Up acting as Back. It
 * reports SCREEN_NAME through GAUtils every time the screen comes to the foreground.
 */
package com.belnera.tempo.modules.referral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;

public class ActivitiesExplainedActivity extends ATEActivity {

    /**
     * This label is passed to GAUtils.sendScreenName on every resume.
     */
    private final static String SCREEN_NAME = "Activity Rules";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_explained);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_activities_explained_title);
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

    @Override
    protected void onResume() {
        super.onResume();
        // This is sent in onResume rather than onCreate, so returning from another screen reports
        // the view again.
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }


}
