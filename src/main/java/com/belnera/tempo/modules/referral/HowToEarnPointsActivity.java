/*
 * Hub screen listing the ways to earn points. Each row opens a separate explanation screen
 * (activity rules, desafios, olympics, achievements, promotions, pass info) on top of this one.
 * onCreate binds the rows and sets up the action bar, then shows or hides the olympics row
 * depending on the logged-in company id. Each resume reports SCREEN_NAME through GAUtils, and Up
 * acts as Back.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.more.ActivityRulesActivity;
import com.belnera.tempo.utils.GAUtils;

public class HowToEarnPointsActivity extends ATEActivity {

    private static final String SCREEN_NAME = "How To Earn Points";

    /**
     * This row is held as a field only so its visibility can be changed; its click is also wired
     * to goToOlympics.
     */
    @BindView(R.id.view_olympics) View mViewOlympics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_earn_points);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_how_to_earn_points_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The olympics entry is hidden for company 17
        mViewOlympics.setVisibility(User.getLoggedCompanyId() == 17
                ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens ActivityRulesActivity, not ActivitiesExplainedActivity from this package, despite the
     * method name.
     */
    @OnClick(R.id.view_activities)
    public void goToActivitiesExplained() {

        Intent intent = new Intent(this, ActivityRulesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.view_desafios)
    public void goToDesafios() {

        Intent intent = new Intent(this, DesafiosExplainedActivity.class);
        startActivity(intent);
    }

    /**
     * The handler stays wired when the row is GONE, but a gone view cannot receive taps, so this
     * only runs while the row is visible.
     */
    @OnClick(R.id.view_olympics)
    public void goToOlympics() {

        Intent intent = new Intent(this, OlympicsExplainedActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.view_achievements)
    public void goToAchievements() {

        Intent intent = new Intent(this, AchievementsExplainedActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.view_promotions)
    public void goToPromotions() {

        Intent intent = new Intent(this, PromotionsActivity.class);
        startActivity(intent);
    }

    /**
     * None of these launches passes extras or flags, so each target starts in its default state
     * and Back returns here.
     */
    @OnClick(R.id.view_latam)
    public void goToLatamPass() {
        Intent intent = new Intent(this, LatamPassInfoActivity.class);
        startActivity(intent);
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
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }
}
