/*
 * Shows an explanation screen for achievements with an up arrow in the action bar and a link that
 * opens AchievementsActivity. The layout has to be set before binding, so that the click handler
 * on tv_go_to_achievements can be found and wired.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.modules.achievements.AchievementsActivity;

public class AchievementsExplainedActivity extends ATEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements_explained);
        ButterKnife.bind(this);

        ButterKnife.bind(this);

        // The theme may not supply an action bar, in which case getSupportActionBar returns null,
        // so the title and up arrow are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_achievements);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like Back and returns to whichever screen launched this one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_go_to_achievements)
    public void goToAchievements() {

        Intent intent = new Intent(this, AchievementsActivity.class);
        startActivity(intent);

    }
}
