/*
 * Shows the followers of one user as an endlessly scrolling list. The first page is requested when
 * the view is created; after that the scroll listener requests the next page as the user nears the
 * end, and the presenter answers through showResults or showNetworkErrorMessage. The listener and
 * these callbacks share mPage, mState, the item counts and the end flag, which together keep at
 * most one page request in flight. Row clicks open a profile and follow buttons go through
 * FollowInteractor.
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

public class FollowersFragment extends Fragment implements UserRelationshipsContract.View, OnUserListItemInteraction {

    private static final String SCREEN_NAME = "Followers";
    private static final String TAG = FollowersFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;


    LinearLayoutManager mLayoutManager;
    FollowUserAdapter mAdapter;

    UserRelationshipsContract.Presenter mPresenter;

    /**
     * Read from the arguments in onCreate; 0 means no user was passed, which disables follow and
     * unfollow.
     */
    int mUserId = 0;
    /**
     * Next page to request, starting at 1 and advanced after each answered request.
     */
    int mPage = 1;
    
    // For Pagination
    private int mTotalItemCount = 0;
    /**
     * Loading starts once at most this many items remain below the visible ones.
     */
    private int mLoadingTreshold = 5;
    /**
     * Item count snapshot taken when a page is requested or delivered; a larger live count later
     * means the page arrived.
     */
    private int mPreviousTotal = 0;

    private State mState = State.UNINITIALISED;
    /**
     * Set when a page returns no users; it stops all further requests.
     */
    private boolean mEndOfListReached = false;


    private RecyclerView.OnScrollListener mScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = mLayoutManager.getChildCount();

                    mTotalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // While a page is pending, growth past the snapshot marks it as delivered and
                    // ends the pending state.
                    if (mState == State.LOADING_PAGE) {
                        if (mTotalItemCount > mPreviousTotal) {
                            Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " + mPreviousTotal);
                            mPreviousTotal = mTotalItemCount;
                            mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                            setState(State.LOADED);
                        }
                    }

                    // No request while one is pending, a full load or search is running, or the
                    // list has ended; only UNINITIALISED and LOADED allow one.
                    if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING) {
                        // Example: 40 items, 8 visible, first visible at 27 gives 40 - 8 = 32 and
                        // 5 + 27 = 32, so the next page is requested; with the first visible at 26
                        // it is not.
                        if ((mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                            Util.log(TAG, "Getting data for page " + mPage);
                            mPresenter.getFollowers(mUserId, mPage);

                            // Snapshot taken before the request so the growth check above can
                            // detect the new page.
                            mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                            setState(State.LOADING_PAGE);
                        }
                    }
                }
            };
    

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_followers, container, false);
        ButterKnife.bind(this, v);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list's own size does not change with its contents, which lets RecyclerView skip
        // relayout on data changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mAdapter = new FollowUserAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new UserRelationshipsPresenter(this);
        // Page 1 is requested as soon as the view exists; mState stays UNINITIALISED until the
        // answer.
        mPresenter.getFollowers(mUserId, mPage);

        return v;
    }


    /**
     * getArguments is null on a new fragment, so a fresh Bundle is made; the id is stored under
     * the key onCreate reads.
     */
    public static FollowersFragment newInstance(int userId) {
        FollowersFragment fragment = new FollowersFragment();

        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putInt("extra_user_id", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields 0.
            mUserId = getArguments().getInt("extra_user_id", 0);
        }
    }




    @Override
    public void showResults(List<User> results) {
        setState(State.LOADED);
        // Both counts take the adapter size before the new results are appended.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();  // after loading
        
        // An empty page is taken as the end of the list.
        mEndOfListReached = (results.size() == 0);
        mAdapter.addData(results);
        
        // Advanced even for an empty page, but the end flag then blocks further requests.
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
        // Clearing the pending state while leaving mPage unchanged lets the next scroll retry the
        // same page.
        setState(State.LOADED);
        Snackbar.make(mRecyclerView, R.string.toast_check_connection, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed view.
            mPresenter.detachView();
        }

        super.onDestroy();
    }


    @Override
    public void onFollowBtnClicked(User user) {
        // Passes mUserId with the clicked user's id; nothing is sent when no user id was given.
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Follow", "Followers", -1L);

            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.followUser(mUserId, user.getId());
        }
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Unfollow", "Followers", -1L);

            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.unfollowUser(mUserId, user.getId());
        }
    }

    @Override
    public void onItemClicked(User user) {
        // Opens the clicked user's profile, passing the id under the same extra key this fragment
        // reads.
        GAUtils.sendEvent(getActivity(), "Profile", "Go to profile", "Followers", -1L);

        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Only LOADING_PAGE and LOADED are ever assigned here; LOADING and SEARCHING only appear in
     * the scroll listener's checks.
     */
    private enum State {
        UNINITIALISED,
        LOADING,
        SEARCHING,
        LOADING_PAGE,
        LOADED,
        LOADING_DETAIL
    }

    /**
     * Assigns only when the state differs, so repeating a state is a no-op.
     */
    private void setState (State state) {
        if(mState != state){
            this.mState = state;
        }
    }
}
