/*
 * Supplies the three rewards pages and their tab titles to a ViewPager. It creates each page
 * fragment by position and reads titles from string resources through the stored context.
 */
package com.belnera.tempo.modules.rewards;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import com.belnera.tempo.R;

public class BenefitsPagerAdapter extends FragmentPagerAdapter {

    Context mContext;

    public BenefitsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager's FragmentManager keeps the pages it has already created, so this runs only
        // for a position that has no fragment yet. Any position outside 0 to 2 also yields a
        // RedemptionsFragment.
        Fragment fragment;
        switch (position){
            case 0:
                fragment = new StoreFragment();
                break;
            case 1:
                fragment = new RedemptionsFragment();
                break;
            case 2:
                fragment = new OutletFragment();
                break;
            default:
                fragment = new RedemptionsFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle. Raising it without adding cases gives
        // extra redemptions pages with empty titles.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Stays empty for any position outside 0 to 2.
        String title = "";
        switch (position){
            case 0:
                title = mContext.getString(R.string.title_benefits_all);
                break;
            case 1:
                title = mContext.getString(R.string.title_benefits_my_redemptions);
                break;
            case 2:
                title = mContext.getString(R.string.title_benefits_outlet);
                break;
        }
        return title;
    }
}
