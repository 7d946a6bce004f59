/*
 * Shares a workout as an image. Opened by FinishedActivity after a save and by
 * ActivityDetailActivity's share menu with extra_activity, the workout as NewsfeedActivity JSON.
 * The pages of SharePagerAdapter (photo, route map when there is a route image, simple card) read
 * the workout from the public mActivity.
 */
package com.belnera.tempo.modules.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.utils.GAUtils;
import com.google.gson.Gson;

public class SharePagerActivity extends AppCompatActivity {

    public static final String EXTRA_ACTIVITY = "extra_activity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    public NewsfeedActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pager);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_left);
            getSupportActionBar().setTitle(R.string.title_share_activity);
        }

        mActivity = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ACTIVITY), NewsfeedActivity.class);

        mViewPager.setAdapter(new SharePagerAdapter(getFragmentManager(), mActivity));
        mTabLayout.setupWithViewPager(mViewPager);
        GAUtils.sendScreenName(this, "Share activity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
