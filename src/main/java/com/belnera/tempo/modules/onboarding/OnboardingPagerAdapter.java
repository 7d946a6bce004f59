/*
 * Gives the onboarding pager a fresh OnboardingFragment per page, each told its position so it
 * inflates the matching layout.
 */
package com.belnera.tempo.modules.onboarding;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the four cases OnboardingFragment handles; any extra position would show page
        // 0 again.
        return 4;
    }
}
