/*
 * Shows a paged newsfeed in a RecyclerView that fetches the next page once the user scrolls within
 * mLoadingTreshold items of the end. getData, which subclasses override to query mPresenter with
 * mPage, marks the state LOADING_PAGE; the presenter answers through the View methods, and
 * showResults appends the page, advances mPage and sets the state back to LOADED so the scroll
 * listener may trigger again. An empty page sets mEndOfListReached, which stops automatic loading
 * until pull-to-refresh clears it. The first load can show a shimmer placeholder from a ViewStub,
 * and mUserId is saved and restored when the fragment is recreated.
 */
package com.belnera.tempo.modules.community;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedItem;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class EndlessFeedFragment extends Fragment implements NewsfeedContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = EndlessFeedFragment.class.getSimpleName();
    public static final String ACTION_REFRESH = "action_refresh";
    public static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.view_network_error)View mViewNetworkError;
    @BindView(R.id.stub_empty_state) protected ViewStub mStubEmptyState;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.stub_loading_state) protected ViewStub mStubLoadingState;
    LinearLayoutManager mLayoutManager;

    ShimmerFrameLayout mShimmerLayout;
    NewsfeedAdapter mAdapter;
    protected NewsfeedPresenter mPresenter;
    protected int mPage = 1;
    protected int mLoggedUserId;
    public int mUserId;
    /**
     * Scrolling
     */
    private State mState = State.UNINITIALISED;
    /**
     * Set when a page comes back empty; while it is true the scroll listener requests nothing
     * more.
     */
    private boolean mEndOfListReached = false;
    private int mTotalItemCount = 0;
    /**
     * How many items may remain below the visible window before the next page is requested.
     */
    private int mLoadingTreshold = 5;
    /**
     * Item count recorded when a page request starts or results arrive; growth beyond it tells the
     * listener the requested page has landed.
     */
    private int mPreviousTotal = 0;
    /**
     * The scroll listener refuses to start a load while the state is LOADING_PAGE, LOADING or
     * SEARCHING; any other state lets it fetch when near the end.
     */
    private enum State {
        UNINITIALISED, LOADING, SEARCHING, LOADING_PAGE, LOADED, LOADING_DETAIL
    }


    View mViewEmptyState, mViewLoadingState;
    /**
     * True until the shimmer has been shown once; after that, first-page loads use the swipe
     * spinner instead.
     */
    boolean mShouldShowShimmer = true;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_endless_feed, container, false);
        ButterKnife.bind(this, v);

        mLoggedUserId = User.getLoggedUserId();
        if(getArguments()!= null){
            // Order of preference: arguments, then saved state, then the logged user when mUserId
            // is still 0.
            mUserId = getArguments().getInt(EXTRA_USER_ID, mLoggedUserId);
        } else if (savedInstanceState != null) {
            mUserId = savedInstanceState.getInt(EXTRA_USER_ID, mLoggedUserId);
        } else if (mUserId == 0) {
            mUserId = mLoggedUserId;
        }

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mAdapter = new NewsfeedAdapter(new ArrayList<NewsfeedItem>(), getActivity(), mUserId);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new NewsfeedPresenter(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // The default loading layout is set before setLoadingStateResource, so a subclass can
        // replace it; showProgress uses the shimmer only while this stub's layout resource is
        // non-zero.
        mStubLoadingState.setLayoutResource(R.layout.newsfeed_loading_state);

        setEmptyStateResource();
        setLoadingStateResource();

        getData();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            // Another path back to LOADED besides showResults: once the adapter holds more items
            // than when the request began, the page is treated as loaded.
            if (mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal) {
                Util.log(TAG, "total count: "+mTotalItemCount+" - previous total: "+mPreviousTotal);
                mPreviousTotal = mTotalItemCount;
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADED);
            }
            // Worked example: with 30 items, 8 visible and the first visible at 18, 22 <= 23 holds
            // and page mPage is fetched; with the first visible at 16, 22 <= 21 fails and nothing
            // loads.
            if (!mEndOfListReached && mState != State.SEARCHING &&
                    mState != State.LOADING_PAGE && mState != State.LOADING &&
                    (mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                /**
                 * end has been reached
                 */
                Util.log(TAG, "Getting data for page "+mPage);
                getData();
                // Records the count at request time so the check above can tell when the new items
                // arrive.
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADING_PAGE);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated fragment without arguments reads the same user back in onCreateView
        // and onActivityCreated.
        outState.putInt(EXTRA_USER_ID, mUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This runs after onCreateView and overwrites the value chosen there, using 0 if the
            // key is missing; the adapter built earlier keeps the int it was given.
            mUserId = savedInstanceState.getInt(EXTRA_USER_ID);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void setEmptyStateResource(){

    }

    protected void setLoadingStateResource(){

    }

    protected void setEmptyStateClickListener(View emptyStateView){

    }

    public void getData() {
        // Marks a load in flight so the scroll listener does not request again until results or an
        // error reset the state.
        setState(State.LOADING_PAGE);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        if (mPage == 1){
            mViewNetworkError.setVisibility(View.GONE);
            // The shimmer shows only on the first first-page load and only if the stub has a
            // layout; otherwise the swipe spinner is used, and later pages show nothing from here.
            if (mStubLoadingState.getLayoutResource() != 0 && mShouldShowShimmer){
                if (mViewLoadingState == null){
                    mViewLoadingState = mStubLoadingState.inflate();
                } else {
                    mViewLoadingState.setVisibility(View.VISIBLE);
                }
                // Looked up again each time the placeholder is shown, and its animation is
                // started.
                mShimmerLayout = (ShimmerFrameLayout) mViewLoadingState.findViewById(R.id.shimmer_layout);
                mShimmerLayout.startShimmerAnimation();
                mShouldShowShimmer = false;
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
        if (mViewLoadingState != null){
            mViewLoadingState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResults(List<NewsfeedItem> results) {
        Util.log(TAG, "Showing "+results.size()+" new results");
        // An empty page marks the end of the feed.
        mEndOfListReached = (results.size() == 0) ? true : false;
        // The count is taken before this page's items are added, and LOADED lets a later scroll
        // near the end request the next page.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        setState(State.LOADED);

        if (mPage == 1){
            mAdapter.clearData();
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetworkError.setVisibility(View.GONE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
        mAdapter.addItems(results);

        // mPage advances only when results arrive: after page 1 lands the next getData asks for
        // page 2, while an error leaves mPage as it was, so the next attempt asks for the same
        // page.
        mPage++;
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }

    @Override
    public void showNetworkError() {
        // Back to LOADED so scrolling or the retry button can start a new load.
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
    }


    @Override
    public void showServerError() {
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        Util.log(TAG, "Stub resource id "+mStubEmptyState.getLayoutResource());
        // The empty state appears only if the stub has a layout resource; when there is none, the
        // list and error views are left as they are.
        if (mStubEmptyState.getLayoutResource() != 0){
            if (mViewEmptyState == null){
                mViewEmptyState = mStubEmptyState.inflate();
            } else {
                mViewEmptyState.setVisibility(View.VISIBLE);
            }
        }

        if (mViewEmptyState != null){
            setEmptyStateClickListener(mViewEmptyState);
            mRecyclerView.setVisibility(View.GONE);
            mViewNetworkError.setVisibility(View.GONE);
        }

    }


    @Override
    public void onRefresh() {
        mPage = 1;
        // Cleared so the refreshed feed can page again starting from page 1.
        mEndOfListReached = false;
        getData();
        Intent intent = new Intent(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @OnClick(R.id.btn_retry)
    public void retry(){
        mPage = 1;
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetworkError.setVisibility(View.GONE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
        getData();
    }

    private void setState(State state){
        if (mState != state){
            mState = state;
        }
    }


}
