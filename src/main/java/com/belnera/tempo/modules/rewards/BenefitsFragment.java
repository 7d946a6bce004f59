/*
 * Builds the rewards screen, with a tab strip above a pager. The pager is filled from
 * BenefitsPagerAdapter and opens on the tab held in mSelectedTab, a field inherited from
 * MainOptionFragment.
 */
package com.belnera.tempo.modules.rewards;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.model.Company;

public class BenefitsFragment extends MainOptionFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    BenefitsPagerAdapter mPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_benefits, container, false);

        ButterKnife.bind(this,v);

        // Pages are fragments nested in this one, so they use the child fragment manager. The
        // activity is passed only so the adapter can read tab titles.
        mPagerAdapter = new BenefitsPagerAdapter(getChildFragmentManager(),getActivity());

        mViewPager.setAdapter(mPagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // Set after setupWithViewPager, so the tabs already exist when the pager moves to the
        // chosen page.
        mViewPager.setCurrentItem(mSelectedTab);

        // Mixes 20% black into the company colour, multiplying each channel by 0.8. For example
        // #FF8000 becomes #CC6600 (128 × 0.8 = 102.4, truncated to 102 = 0x66). Color.parseColor
        // throws IllegalArgumentException if the string is not a colour it can parse.
        mTabLayout.setBackgroundColor(ColorUtils.blendARGB(Color.parseColor(Company.getPrimaryColor()),Color.BLACK,0.2f));

        return v;
    }
}
