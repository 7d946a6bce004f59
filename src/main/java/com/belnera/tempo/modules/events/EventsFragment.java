/*
 * Inflates the events screen and joins a tab strip to a pager whose pages come from
 * EventsPagerAdapter. The adapter is built on the child fragment manager, so the page fragments
 * belong to this fragment. The pager opens on the tab index held in mSelectedTab.
 */
package com.belnera.tempo.modules.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.utils.Util;

/**
 * Fragment for list events
 */
public class EventsFragment extends MainOptionFragment {

    private static final String TAG = EventsFragment.class
            .getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    EventsPagerAdapter mPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, Bundle savedInstanceState) {
        Util.log(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, v);

        mPagerAdapter = new EventsPagerAdapter(getChildFragmentManager(),
                getActivity());
        mViewPager.setAdapter(mPagerAdapter);
        // Called after setAdapter so the tabs can take their labels from the adapter's
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // Comes after the adapter is set because ViewPager ignores a page selection while it has
        // no adapter.
        mViewPager.setCurrentItem(mSelectedTab);

        return v;
    }

}
