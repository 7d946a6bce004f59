/*
 * Endless profile feed listing a user's challenges. It gives the base feed its empty-state and
 * loading layouts and asks the presenter for challenges page by page. On the viewer's own profile,
 * the empty state offers a button that sends a local "change_fragment" broadcast for another
 * component to act on.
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
import com.belnera.tempo.modules.community.EndlessFeedFragment;

public class ChallengesFeedFragment extends EndlessFeedFragment {

    public static final String SCREEN_NAME = "Challenges";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only delegates; the view comes from EndlessFeedFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setEmptyStateResource() {
        // The viewer's own profile (mUserId equal to mLoggedUserId) gets a different empty layout
        // from someone else's profile.
        mStubEmptyState.setLayoutResource(mUserId == mLoggedUserId ? R.layout.empty_state_my_challenges : R.layout.empty_state_challenges_others);
    }

    @Override
    protected void setLoadingStateResource() {
        mStubLoadingState.setLayoutResource(R.layout.shimmer_feed_activities);
    }

    @Override
    public void getData() {
        // super runs first; then the challenges for mUserId at page mPage are requested.
        super.getData();
        mPresenter.loadChallenges(mUserId, mPage);
    }

    public void goToChallenges() {
        Intent intent = new Intent("change_fragment");
        // Receivers registered with LocalBroadcastManager for "change_fragment" read extra_tab,
        // which is 0 here.
        intent.putExtra("extra_tab", 0);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    protected void setEmptyStateClickListener(View emptyStateView) {
        // Only the own-profile empty layout is searched for the button, and a missing button is
        // simply skipped.
        if (mUserId == mLoggedUserId) {
            View viewButton = emptyStateView.findViewById(R.id.view_go_to_challenges);
            if (viewButton != null) {
                viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToChallenges();
                    }
                });
            }
        }
    }
}
