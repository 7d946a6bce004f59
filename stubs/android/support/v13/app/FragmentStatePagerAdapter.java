/*
 * Stand-in for support-v13's android.support.v13.app.FragmentStatePagerAdapter: a ViewPager adapter whose pages
 * are android.app fragments. A page that leaves the pager has its fragment removed through the FragmentManager
 * and its state kept, to be handed to the new fragment when the page comes back.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike the support-library class, this stub overrides neither saveState nor restoreState. The
 * kept page states and fragments therefore never enter the pager's saved state and are lost if the
 * host is recreated. It also skips the check for a pager with no view id.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private Fragment mPrimary;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<Fragment.SavedState> mStates = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        if (position < mStates.size() && mStates.get(position) != null) {
            fragment.setInitialSavedState(mStates.get(position));
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        while (mStates.size() <= position) {
            mStates.add(null);
        }
        mStates.set(position, fragment.isAdded() ? mManager.saveFragmentInstanceState(fragment) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        mTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mPrimary) {
            if (mPrimary != null) {
                mPrimary.setMenuVisibility(false);
                mPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            mTransaction.commitNowAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
