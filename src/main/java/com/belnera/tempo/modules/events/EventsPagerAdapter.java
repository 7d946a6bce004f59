/*
 * Supplies the two pages of the events pager: the challenge list at position 0 and the Olympic
 * list at position 1. Each page gets a title read from string resources through the stored
 * Context. As a state pager adapter, it has the pager ask getItem for a fresh fragment when a page
 * has no live instance.
 */
package com.belnera.tempo.modules.events;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.events.desafios.DesafioListFragment;
import com.belnera.tempo.modules.events.olympics.OlympicListFragment;

/**
 * PagerAdapter for events
 */
public class EventsPagerAdapter extends FragmentStatePagerAdapter {

    Context  mContext;

    public EventsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, including out-of-range ones, reaches the shared default/case
        // 1 branch and gets the Olympic list.
        switch (position) {
            case 0:
                return new DesafioListFragment();
            default:
            case 1:
                return new OlympicListFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two branches in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position mapping as getItem, so each tab title lines up with its page.
        switch (position) {
            case 0:
                return mContext.getString(R.string.title_desafios);
            default:
            case 1:
                return mContext.getString(R.string.title_olympics);
        }
    }
}
