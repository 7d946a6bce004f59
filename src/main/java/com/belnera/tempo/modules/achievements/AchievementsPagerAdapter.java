/*
 * Supplies a two-page pager for one user: page 0 is the achievements list and page 1 the event
 * trophies. Each page is created with the user id in its arguments, and its title comes from
 * string resources.
 */
package com.belnera.tempo.modules.achievements;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentPagerAdapter;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.profile.UserAchievementsFragment;

public class AchievementsPagerAdapter extends FragmentPagerAdapter {

    int mUserId;
    Context mContext;

    public AchievementsPagerAdapter(FragmentManager fm, int userId, Context context) {
        super(fm);
        mUserId = userId;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0 or 1; getCount returning 2 keeps the pager from
        // asking for any other position.
        Fragment fragment = null;

        if (position == 0) {
            fragment = new UserAchievementsFragment();
            Bundle args = new Bundle();
            args.putInt("user_id", mUserId);
            fragment.setArguments(args);
        } else if (position == 1) {
            fragment = new com.belnera.tempo.modules.profile.EventTrophiesFragment();
            Bundle args = new Bundle();
            args.putInt(EventTrophiesFragment.EXTRA_USER_ID, mUserId);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return mContext.getString(R.string.title_achievements);
        } else if (position == 1) {
            return mContext.getString(R.string.title_event_trophies);
        }
        // Other positions fall back to the superclass title.
        return super.getPageTitle(position);
    }
}
