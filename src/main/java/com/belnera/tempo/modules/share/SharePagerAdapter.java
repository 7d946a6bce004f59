/*
 * Provides the share screen's pages for one newsfeed activity, with two or three tabs depending on
 * whether it has a non-empty route image URL. getItem, getCount and getPageTitle each repeat that
 * same check so positions stay aligned: with a route the pages are photo, map and simple; without
 * one they are photo and simple. Page titles are fixed strings.
 */
package com.belnera.tempo.modules.share;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.belnera.tempo.model.NewsfeedActivity;

public class SharePagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = SharePagerAdapter.class.getSimpleName();
    /**
     * Read on every call, so it must be non-null for as long as the adapter is used.
     */
    NewsfeedActivity mActivity;

    public SharePagerAdapter(FragmentManager fm, NewsfeedActivity activity) {
        super(fm);
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A null URL and an empty URL are treated alike, so neither produces a map page.
        if (mActivity.getRouteImageUrl() != null && !mActivity.getRouteImageUrl().isEmpty()) {
            switch (position) {
                case 0:
                    return new SharePicWithChoiceFragment();
                case 1:
                    return new ShareMapFragment();
                case 2:
                    return new ShareSimpleFragment();
            }
        } else {
            switch (position) {
                case 0:
                    return new SharePicWithChoiceFragment();
                case 1:
                    return new ShareSimpleFragment();
            }
        }

        // Reached only for positions the switches do not cover, which then get a simple page.
        return new ShareSimpleFragment();
    }

    @Override
    public int getCount() {
        //If activity has a route map -> 3 tabs
        if (mActivity.getRouteImageUrl() != null && !mActivity.getRouteImageUrl().isEmpty()) {
            // Must agree with getItem and getPageTitle; changing the page count here alone would
            // shift pages against their titles.
            return 3;
        }

        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mActivity.getRouteImageUrl() != null && !mActivity.getRouteImageUrl().isEmpty()) {
            if (position == 0) {
                return "Foto";
            } else if (position == 1) {
                return "Mapa";
            } else if (position == 2) {
                return "Simple";
            }
        } else {
            if (position == 0) {
                return "Foto";
            } else if (position == 1) {
                return "Simple";
            }
        }

        // Positions outside the table fall back to PagerAdapter's default, which returns null.
        return super.getPageTitle(position);
    }
}
