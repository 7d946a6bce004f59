/*
 * Hosts the home screen as a tab container that swaps in one of two company feed fragments and
 * adds a menu for finding friends and opening help. On view creation it may also show a rating
 * survey, gated by two shared preference values. setTab reads the selected tab from mSelectedTab.
 * onSaveInstanceState writes that field, and onViewStateRestored reads it back before rebuilding
 * the tab.
 */
package com.belnera.tempo.modules.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.company.CompanyFeedAllFragment;
import com.belnera.tempo.modules.company.CompanyFeedFollowingFragment;
import com.belnera.tempo.modules.more.HelpActivity;
import com.belnera.tempo.modules.search.SearchUserActivity;
import com.belnera.tempo.utils.PrefUtils;

public class HomeFragment extends MainOptionFragment {

    /**
     * Bundle key for the selected tab index. Save and restore must use the same string.
     */
    private static final String KEY_SELECTED_TAB = "selected_tab";

    /**
     * Tab indices that setTab's switch matches against mSelectedTab.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_FOLLOWING = 1;

    @BindView(R.id.fragment_tab_container) FrameLayout mFragmentContainer;

    User mUser;

    BroadcastReceiver mBroadcastReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);

        // The survey shows at most once. It needs the flag still true (default true) and
        // times_opened above 5, so 6 opens qualify but 5 do not. The flag is then set to false.
        if (PrefUtils.getBoolean(getActivity(), "shouldShowSurvey", true)) {
            if(PrefUtils.getInt(getActivity(), "times_opened", 0) > 5) {
                SurveyRateDialogFragment surveyRateDialogFragment = new SurveyRateDialogFragment();
                surveyRateDialogFragment.show(getFragmentManager(), "Rate");

                PrefUtils.putBoolean(getActivity(), "shouldShowSurvey", false);
            }
        }

        setTab();
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Creates a new feed fragment for the current tab and replaces whatever sits in the tab
     * container, so repeated calls leave only the latest fragment.
     */
    private void setTab() {

        Fragment fragment = null;

        switch (mSelectedTab) {

            case TAB_ALL: {
                fragment = new CompanyFeedAllFragment();
                break;
            }
            case TAB_FOLLOWING: {
                fragment = new CompanyFeedFollowingFragment();
                break;
            }

        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_tab_container, fragment);
        transaction.commit();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_TAB, mSelectedTab);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState != null) {
            // Falls back to TAB_ALL if the key is absent, then rebuilds the tab content so the
            // container matches the restored index.
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB, TAB_ALL);

            setTab();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the entries from menu_home
        // show.
        menu.clear();
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here, and takes the super result for any other
        // item.
        boolean handled = true;
        if (item.getItemId() == R.id.action_find_friends) {
            Intent intent = new Intent(getActivity(), SearchUserActivity.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.action_help) {

            Intent intent = new Intent(getActivity(), HelpActivity.class);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
