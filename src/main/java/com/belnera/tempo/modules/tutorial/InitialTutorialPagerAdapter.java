/*
 * Creates a new tutorial page fragment for each position the pager asks for, passing the index
 * through setPosition.
 */
package com.belnera.tempo.modules.tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

public class InitialTutorialPagerAdapter extends FragmentStatePagerAdapter {

    public InitialTutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        InitalTutorialFragment fragment = new InitalTutorialFragment();
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        // Four pages, matching the four layouts, the activity's four indicators and its position 3
        // check.
        return 4;
    }
}
