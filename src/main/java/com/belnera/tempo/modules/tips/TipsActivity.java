/*
 * Screen that shows tips in a list with pull-to-refresh, loading page 1 when created and again on
 * each refresh. The presenter reports back through showProgress, hideProgress, showResults and
 * showError, which drive the refresh spinner, the adapter contents and a state field. showResults
 * replaces the list when the page counter is 1 and appends otherwise, then advances the counter;
 * onRefresh resets it to 1. onDestroy detaches the view so late responses are ignored.
 */
package com.belnera.tempo.modules.tips;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.State;
import com.belnera.tempo.model.Tip;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to show tips/news about the company.
 */
public class TipsActivity extends ATEActivity
        implements TipsContract.View, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = TipsActivity.class.getSimpleName();

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayoutManager mLayoutManager;

    TipAdapter mAdapter;
    TipsContract.Presenter mPresenter;

    private int mTotalItemCount = 0;
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0;
    /**
     * Starts as UNINITIALISED; showResults and showError both move it to LOADED.
     */
    private State mState = State.UNINITIALISED;
    /**
     * Set when a response carries an empty list, and cleared on refresh.
     */
    private boolean mEndOfListReached = false;

    /**
     * Page to request next. It starts at 1 and goes up by one after each successful response, so
     * after the first load it is 2.
     */
    int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.tips_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Pull-to-refresh calls onRefresh on this activity.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no relayout of the list itself.
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new TipAdapter(new ArrayList<Tip>(), this);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new TipsPresenter(this);
        mPresenter.getTips(mPage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            if (mState == State.LOADING_PAGE) {
                if (mTotalItemCount > mPreviousTotal) {
                    Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " + mPreviousTotal);
                    // End of loading
                    mPreviousTotal = mTotalItemCount;
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    setState(State.LOADED);
                }
            }

            if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE &&
                    mState != State.LOADING &&
                    (mTotalItemCount - visibleItemCount)
                            <= (firstVisibleItem + mLoadingTreshold)) {
                Util.log(TAG, "Getting data for page " + mPage);
                // Load next page
                mPresenter.getTips(mPage);
                // Save current state
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADING_PAGE);
            }
        }
    };

    /**
     * Handles search state in UI.
     *
     * @param state new state to be set
     */
    private void setState(State state) {
        if (mState != state) {
            mState = state;
        }
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResults(List<Tip> results) {
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Both counters take the item count from before this page is added. For example, with 10
        // items shown and 5 arriving, both become 10 while the adapter grows to 15.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        // An empty page marks the end of the list; a refresh clears the flag.
        mEndOfListReached = results.size() == 0;

        // Page 1 means a first load or a refresh, so the old items are dropped before the new ones
        // are added; later pages are appended.
        if(mPage == 1) {
            mAdapter.clearData();
        }

        mAdapter.addItems(results);
        // Advanced only on success, so an error leaves the next page number unchanged.
        mPage++;
    }

    @Override
    public void showError(String message) {
        // An error also ends the loading state, and a null message falls back to the generic
        // connection text.
        setState(State.LOADED);

        Toast.makeText(this, (message == null) ? getString(R.string.toast_check_connection) : message,
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching first means a response that arrives after teardown is dropped by the
        // presenter.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1, so showResults clears the list when the response
        // arrives; until then the current items stay visible.
        mPage = 1;
        mEndOfListReached = false;
        mPresenter.getTips(mPage);
    }
}
