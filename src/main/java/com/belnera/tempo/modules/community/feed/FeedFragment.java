/*
 * Shows the newsfeed page by page through the inherited endless-feed setup, asking the inherited
 * presenter for the current page on each data load. When the feed is empty, its empty-state stub
 * inflates a no-friends layout that hosts a friend suggestion list, and a search button in that
 * layout opens FollowPagerActiviy.
 */
package com.belnera.tempo.modules.community.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.community.EndlessFeedFragment;
import com.belnera.tempo.modules.community.friendsuggestion.FriendSuggestionFragment;
import com.belnera.tempo.modules.search.FriendsSuggestion.FollowPagerActiviy;

public class FeedFragment extends EndlessFeedFragment {

    public static final String SCREEN_NAME = "Feed";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getData() {
        // Runs the inherited data-loading step first, then requests the newsfeed page held in the
        // inherited mPage.
        super.getData();
        mPresenter.loadNewsfeed(mPage);
    }

    @Override
    protected void setEmptyStateResource() {
        mStubEmptyState.setLayoutResource(R.layout.empty_state_no_friends);
        // The listener must be set before the stub inflates, because a ViewStub reports its
        // inflation only once. On inflation the suggestion fragment goes into fragment_container
        // through the child fragment manager, so it lives inside this fragment.
        mStubEmptyState.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                FriendSuggestionFragment suggestionFragment = new FriendSuggestionFragment();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, suggestionFragment)
                        .commit();
            }
        });
    }

    @Override
    protected void setEmptyStateClickListener(View emptyStateView) {
        View searchButton = emptyStateView.findViewById(R.id.view_go_to_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FollowPagerActiviy.class));
            }
        });
    }
}
