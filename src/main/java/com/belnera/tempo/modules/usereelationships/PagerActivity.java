/*
 * Shows a user's following and follower lists as two swipeable pages under a tab strip, opening on
 * the page named by the launch intent. onCreate reads the tab and user id extras, hands the id to
 * a PagerAdapter set on the ViewPager, links the TabLayout to that pager, then picks the
 * action-bar title from the starting tab. Page changes after setup report a screen name for
 * analytics, and the home arrow acts as back.
 */
package com.belnera.tempo.modules.usereelationships;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;

public class PagerActivity extends ATEActivity{

    private static final String TAG = PagerActivity.class.getSimpleName();

    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_USER_ID = "extra_user_id";
    /**
     * Tab indexes double as ViewPager positions: 0 is the following page and 1 the followers page,
     * matching the cases in onPageSelected.
     */
    public static final int TAB_FOLLOWING = 0;
    public static final int TAB_FOLLOWER = 1;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    PagerAdapter mPagerAdapter;

    /**
     * Stays 0 when EXTRA_USER_ID is absent; the interactor maps an id of 0 to the logged-in user,
     * so the screen then shows that user's own lists.
     */
    int mUserToGet;
    /**
     * Defaults to the followers page when EXTRA_TAB is missing.
     */
    int mTab = TAB_FOLLOWER;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        if(getIntent()!=null && getIntent().hasExtra(EXTRA_TAB))
            mTab = getIntent().getIntExtra(EXTRA_TAB,TAB_FOLLOWER);

        if(getIntent()!=null && getIntent().hasExtra(EXTRA_USER_ID))
            mUserToGet = getIntent().getIntExtra(EXTRA_USER_ID, 0);

        mPagerAdapter = new PagerAdapter(getFragmentManager(), this, mUserToGet);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);

            // Any tab value other than TAB_FOLLOWING, such as 1 or 5, gets the followers title.
            if(mTab == TAB_FOLLOWING)
                getSupportActionBar().setTitle(R.string.title_activity_following);
            else
                getSupportActionBar().setTitle(R.string.title_activity_followers);

            mViewPager.setCurrentItem(mTab);
        }

        // Added after setCurrentItem, so the starting page is not reported here; only later swipes
        // or tab taps send a screen name.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case TAB_FOLLOWING:
                        GAUtils.sendScreenName(PagerActivity.this, "Following");
                        break;
                    case TAB_FOLLOWER:
                        GAUtils.sendScreenName(PagerActivity.this, "Followers");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
