/*
 * Pages of PagerActivity for one user: the people they follow (position PagerActivity.TAB_FOLLOWING)
 * and their followers (PagerActivity.TAB_FOLLOWER), with the tab titles.
 */
package com.belnera.tempo.modules.usereelationships;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import com.belnera.tempo.R;

public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to read the localized tab titles.
     */
    private final Context mContext;
    private final int mUserId;

    public PagerAdapter(FragmentManager fm, Context context, int userId) {
        super(fm);
        mContext = context;
        mUserId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than TAB_FOLLOWING gives the followers page, so with two pages the
        // tab constants must be 0 and 1 for both pages to appear.
        return position == PagerActivity.TAB_FOLLOWING
                ? FollowingFragment.newInstance(mUserId)
                : FollowersFragment.newInstance(mUserId);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Makes the same choice as getItem, so each title stays with its page.
        return mContext.getString(position == PagerActivity.TAB_FOLLOWING
                ? R.string.title_activity_following
                : R.string.title_activity_followers);
    }
}
