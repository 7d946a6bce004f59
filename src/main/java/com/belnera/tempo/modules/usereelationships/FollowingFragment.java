/*
 * Lists the users that one user follows, with endless scrolling. It inflates the same layout as
 * the followers screen, asks the presenter for page 1 when the view is made, and lets its scroll
 * listener ask for each following page as the end comes near. Answers arrive in showResults or
 * showNetworkErrorMessage, and both sides coordinate through mPage, mState, the two item counts
 * and the end flag so only one page request is outstanding. Rows open profiles; follow buttons
 * call FollowInteractor.
 */
package com.belnera.tempo.modules.usereelationships;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.search.FollowInteractor;
import com.belnera.tempo.modules.search.FollowUserAdapter;
import com.belnera.tempo.modules.search.OnUserListItemInteraction;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import java.util.List;

public class FollowingFragment extends Fragment implements UserRelationshipsContract.View, OnUserListItemInteraction {

    private static final String SCREEN_NAME = "Following";
    private static final String TAG = FollowingFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;


    LinearLayoutManager mLayoutManager;
    FollowUserAdapter mAdapter;

    UserRelationshipsContract.Presenter mPresenter;

    /**
     * Taken from the "extra_user_id" argument; stays 0 without one, and then follow actions do
     * nothing.
     */
    int mUserId = 0;
    /**
     * Page number for the next request, from 1, bumped after each delivered result.
     */
    int mPage = 1;

    // For Pagination
    private int mTotalItemCount = 0;
    /**
     * Prefetch distance, in items below the visible window.
     */
    private int mLoadingTreshold = 5;
    /**
     * Count recorded when a page is requested or shown; compared with the live count to spot a
     * delivered page.
     */
    private int mPreviousTotal = 0;

    private State mState = State.UNINITIALISED;
    /**
     * Becomes true after an empty page and then blocks every later request.
     */
    private boolean mEndOfListReached = false;


    private RecyclerView.OnScrollListener mScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = mLayoutManager.getChildCount();

                    mTotalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // A pending page counts as delivered once the item count exceeds the snapshot.
                    if (mState == State.LOADING_PAGE) {
                        if (mTotalItemCount > mPreviousTotal) {
                            Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " + mPreviousTotal);
                            mPreviousTotal = mTotalItemCount;
                            mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                            setState(State.LOADED);
                        }
                    }

                    // Requests are allowed only from UNINITIALISED or LOADED and only before the
                    // list has ended.
                    if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING) {
                        // With 25 items, 7 visible and the first visible at 13: 25 - 7 = 18 and 5
                        // + 13 = 18, so page mPage is fetched; at 12 it waits.
                        if ((mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                            Util.log(TAG, "Getting data for page " + mPage);
                            mPresenter.getFollowing(mUserId, mPage);

                            // Taking the snapshot now lets the growth check notice the new rows.
                            mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                            setState(State.LOADING_PAGE);
                        }
                    }
                }
            };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the followers layout, which supplies the recyclerView and progressBar ids bound
        // here.
        View v = inflater.inflate(R.layout.fragment_followers, container, false);
        ButterKnife.bind(this, v);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mAdapter = new FollowUserAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);


        // Get Data
        mPresenter = new UserRelationshipsPresenter(this);
        // The first page is fetched immediately, before any scrolling.
        mPresenter.getFollowing(mUserId, mPage);

        return v;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Defaults to 0 if the argument is absent.
            mUserId = getArguments().getInt("extra_user_id", 0);
        }
    }


    /**
     * A new fragment has no arguments, so a Bundle is created to carry the user id to onCreate.
     */
    public static FollowingFragment newInstance(int userId) {
        FollowingFragment fragment = new FollowingFragment();

        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putInt("extra_user_id", userId);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void showResults(List<User> results) {
        setState(State.LOADED);
        // Snapshot of the adapter size taken before the new users are added.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();  // after loading

        // Zero results mark the end of the list.
        mEndOfListReached = (results.size() == 0);
        mAdapter.addData(results);

        // Incremented regardless of size; after an empty page the end flag keeps it from being
        // used.
        mPage++;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorMessage() {
        // Leaving mPage as is means the next scroll requests the failed page again.
        setState(State.LOADED);
        Snackbar.make(mRecyclerView, R.string.toast_check_connection, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Prevents presenter callbacks after the fragment is gone.
            mPresenter.detachView();
        }

        super.onDestroy();
    }


    @Override
    public void onFollowBtnClicked(User user) {
        // Sends the list owner's id with the clicked user's id, only when an owner id exists.
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Follow", "Following", -1L);

            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.followUser(mUserId, user.getId());
        }
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Unfollow", "Following", -1L);

            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.unfollowUser(mUserId, user.getId());
        }
    }

    @Override
    public void onItemClicked(User user) {
        // Opens the clicked user's profile with the same extra key this fragment reads.
        GAUtils.sendEvent(getActivity(), "Profile", "Go to profile", "Following", -1L);

        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes only on change; same-state calls do nothing.
     */
    private void setState(State state) {
        if (mState != state) {
            this.mState = state;
        }
    }

    /**
     * Only LOADING_PAGE and LOADED are assigned in this class; the others only appear in the
     * listener's checks.
     */
    private enum State {
        UNINITIALISED,
        LOADING,
        SEARCHING,
        LOADING_PAGE,
        LOADED,
        LOADING_DETAIL
    }
}
