/*
 * Hosts the challenge ranking tabs. It reads the challenge passed in the intent, hands it to a
 * pager adapter and links the pager to a tab layout. The toolbar serves as the action bar with an
 * up arrow, and each resume reports the screen name through GAUtils.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.utils.GAUtils;

public class ChallengeRankingActivity extends AppCompatActivity {
    /**
     * Intent extra holding the challenge as a JSON string, read back with Gson in onCreate.
     */
    public static final String EXTRA_CHALLENGE_KEY = "extra_challenge";
    private static final String TAG = ChallengeRankingActivity.class.getSimpleName();
    private static final String SCREEN_NAME = "Challenge Ranking";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    RankingPagerAdapter mRankingPagerAdapter;

    Challenge mChallenge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_challenge_ranking_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the bar's shadow so it sits flush with the tabs below.
            getSupportActionBar().setElevation(0);
        }

        // Without this extra, mChallenge stays null and the adapter is built with null.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_CHALLENGE_KEY)) {
            mChallenge = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CHALLENGE_KEY), Challenge.class);
        }

        mRankingPagerAdapter = new RankingPagerAdapter(getFragmentManager(), this, mChallenge);
        mViewPager.setAdapter(mRankingPagerAdapter);
        // The tabs take their pages from the adapter set just above.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Home goes back and reports the item as handled; every other item is left to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }


}
