/*
 * Shows the whole feed of a user through the shared endless feed fragment, reusing the activities
 * empty and loading layouts and asking the presenter for the feed page by page.
 */
package com.belnera.tempo.modules.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.community.EndlessFeedFragment;

public class UserFeedAllFragment extends EndlessFeedFragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void setEmptyStateResource() {
        int id = (mUserId == mLoggedUserId) ? R.layout.empty_state_my_activities :
                R.layout.empty_state_activities_others;
        mStubEmptyState.setLayoutResource(id);
    }

    @Override
    protected void setLoadingStateResource() {
        mStubLoadingState.setLayoutResource(R.layout.shimmer_feed_activities);
    }

    @Override
    public void getData() {
        super.getData();
        // Same paging as the activities feed, but here the presenter's loadUserFeedAll is asked
        // for mUserId's full feed at page mPage.
        mPresenter.loadUserFeedAll(mUserId, mPage);
    }
}
