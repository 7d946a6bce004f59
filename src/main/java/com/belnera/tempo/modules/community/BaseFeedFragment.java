/*
 * Hosts a paged newsfeed list. onCreateView binds the layout, builds the adapter and a
 * NewsfeedPresenter, then calls getData, which subclasses override to ask the presenter for page
 * mPage. The presenter answers through the NewsfeedContract.View methods, which switch visibility
 * among the list, the network error view and an empty state inflated on first use. mPage is the
 * shared page cursor: reaching the end of the nested scroll view raises it, while pull-to-refresh
 * and the retry button set it back to 1. Every view field is null until onCreateView has bound it,
 * so no other method works before that call.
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

import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedItem;
import com.belnera.tempo.model.User;
import com.belnera.tempo.views.EndlessNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseFeedFragment extends Fragment implements NewsfeedContract.View,
        EndlessNestedScrollView.OnEndReachedListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = BaseFeedFragment.class.getSimpleName();
    public static final String ACTION_REFRESH = "action_refresh";
    public static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.view_network_error)View mViewNetworkError;
    @BindView(R.id.stub_empty_state) protected ViewStub mViewStub;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollView) EndlessNestedScrollView mScrollView;

    NewsfeedAdapter mAdapter;
    protected NewsfeedPresenter mPresenter;
    protected int mPage = 1;
    protected int mLoggedUserId;
    public int mUserId;
    View mViewEmptyState;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_newsfeed, container, false);
        ButterKnife.bind(this, v);

        // mUserId comes from the EXTRA_USER_ID argument and falls back to the logged user when
        // that key is absent; with no arguments at all it keeps its current value, which is 0 on a
        // fresh instance.
        mLoggedUserId = User.getLoggedUserId();
        if(getArguments()!= null){
            mUserId = getArguments().getInt(EXTRA_USER_ID, mLoggedUserId);
        }

        mAdapter = new NewsfeedAdapter(new ArrayList<NewsfeedItem>(), getActivity(), mUserId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The list sits inside the EndlessNestedScrollView, so its own nested scrolling is off and
        // end-of-list detection comes from the scroll view's listener rather than from the
        // RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);

        mScrollView.setOnEndReachedListener(this);

        mPresenter = new NewsfeedPresenter(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // Both hooks run after the presenter and listeners are set up, so an override of getData
        // can already use mPresenter and mPage.
        setEmptyStateResource();
        getData();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void setEmptyStateResource(){

    }

    protected void setEmptyStateClickListener(View emptyStateView){

    }

    public void getData() {

    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Only a first-page load turns on the pull-to-refresh spinner; loading page 2 or later
        // shows no indicator from here.
        if (mPage == 1){
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<NewsfeedItem> results) {

        // Page 1 empties the adapter first, so a refresh or retry replaces the list, while pages 2
        // and up are appended after the items already shown.
        if (mPage == 1){
            mAdapter.clearData();
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetworkError.setVisibility(View.GONE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
        mAdapter.addItems(results);
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }

    @Override
    public void showNetworkError() {
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerError() {
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        // A ViewStub can be inflated only once because it replaces itself in the hierarchy, so the
        // inflated view is kept in mViewEmptyState and later calls just make it visible.
        if (mViewEmptyState == null){

            mViewEmptyState = mViewStub.inflate();
        } else {
            mViewEmptyState.setVisibility(View.VISIBLE);
        }

        // The hook runs every time the empty state is shown, so an override receives the same view
        // repeatedly.
        setEmptyStateClickListener(mViewEmptyState);

        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.GONE);
    }


    @Override
    public void onEndReached() {
        // Raised before getData so the override asks for the next page; after page 1, reaching the
        // end requests page 2.
        mPage++;
        getData();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
        // The local broadcast lets any receiver registered for ACTION_REFRESH inside this app
        // refresh together with this feed.
        Intent intent = new Intent(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @OnClick(R.id.btn_retry)
    public void retry(){
        // Returning to page 1 makes showResults clear the adapter before adding the retried data.
        mPage = 1;
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetworkError.setVisibility(View.GONE);
        if (mViewEmptyState != null){
            mViewEmptyState.setVisibility(View.GONE);
        }
        getData();
    }
}
