/*
 * A paged feed of one user's redemptions, built on EndlessFeedFragment. It supplies the
 * empty-state and loading layouts and loads each page through the presenter using the current user
 * id and page. goToStore asks the host to switch to the benefits screen through a local broadcast.
 */
package com.belnera.tempo.modules.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.modules.community.EndlessFeedFragment;

public class RedemptionsFragment extends EndlessFeedFragment {

    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String SCREEN_NAME = "Redemptions";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setEmptyStateResource() {
        // The empty state differs for the logged-in user's own list and for another user's list,
        // based on whether mUserId equals mLoggedUserId.
        mStubEmptyState.setLayoutResource(
                mUserId == mLoggedUserId ?
                        R.layout.empty_state_my_redemptions : R.layout.empty_state_redemptions_others);
    }

    @Override
    protected void setLoadingStateResource() {
        mStubLoadingState.setLayoutResource(R.layout.shimmer_feed_activities);
    }

    @Override
    public void getData() {
        // The base class runs first, then the presenter loads this user's redemptions for the
        // current page.
        super.getData();
        mPresenter.loadRedemptions(mUserId, mPage);
    }

    public void goToStore() {
        // The action string and extra key must match whatever receiver listens for
        // "change_fragment".
        Intent intent = new Intent("change_fragment");
        intent.putExtra("extra_fragment", MainActivity.FRAGMENT_BENEFITS);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

}
