/*
 * Base screen for a paged image grid. Subclasses supply getData, which asks the presenter for one
 * page, and the presenter answers through the GalleryContract.View methods. The first page is
 * requested in onCreate, and later pages are requested by the scroll listener when the user nears
 * the end of the loaded items. mState, mPage, mPreviousTotal and mEndOfListReached are shared
 * between showResults and the listener, to avoid overlapping requests and to stop after an empty
 * page. Pull to refresh starts again from page 1.
 */
package com.belnera.tempo.modules.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.State;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryActivity extends ATEActivity implements GalleryContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = GalleryActivity.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    GridLayoutManager mLayoutManager;
    GalleryAdapter mAdapter;
    /**
     * The next page to request; it starts at 1 and goes up by one per successful result.
     */
    int mPage = 1;
    private int mTotalItemCount = 0;
    /**
     * When this many items or fewer remain below the visible ones, the next page is fetched.
     */
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0;
    private State mState = State.UNINITIALISED;
    private boolean mEndOfListReached = false;

    GalleryContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.gallery);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new GalleryAdapter(new ArrayList<String>(), this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPresenter = new GalleryPresenter(this);
        getData(mPresenter, mPage);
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
    public void showResults(List<String> results) {
        Util.log(TAG, "Results size: " + results.size());
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Page 1 (the first load or a pull to refresh) replaces what the grid shows.
        if (mPage == 1) {
            mAdapter.clearData();
        }
        // The counts are recorded before the new items are added, so the listener can detect the
        // arrival when the adapter count grows past them.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        // An empty page marks the end, after which the listener never requests another page.
        mEndOfListReached = results.size() == 0;
        mAdapter.addItems(results);
        // Incremented only on success, so after an error the same page is requested again.
        mPage++;
    }

    @Override
    public void showError(String message) {
        // Setting LOADED lets the listener retry on the next scroll. A null message, which the
        // interactor sends for network and HTTP failures, shows the generic connection toast.
        setState(State.LOADED);
        Toast.makeText(this, message == null ? getString(R.string.toast_check_connection) : message,
                Toast.LENGTH_LONG).show();
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // A requested page has arrived once the item count exceeds the count recorded at
            // request time, so loading ends here even if showResults did not already set LOADED.
            if (mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal) {
                Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " +
                        mPreviousTotal);
                mPreviousTotal = mTotalItemCount;
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADED);
            }
            // Example with threshold 5: 30 items, 12 visible and the first visible at 14 gives 30
            // - 12 = 18 <= 5 + 14 = 19, so page mPage is requested. With the first visible at 12
            // it gives 18 <= 17, so nothing happens. The loading and searching states block
            // requests so that only one page is in flight.
            if (!mEndOfListReached &&
                    mState != State.SEARCHING &&
                    mState != State.LOADING_PAGE && mState != State.LOADING &&
                    (mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                Util.log(TAG, "Getting data for page " + mPage);
                getData(mPresenter, mPage);
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                // This state blocks further requests until showResults, showError or the count
                // check above sets LOADED.
                setState(State.LOADING_PAGE);
            }
        }
    };

    abstract public void getData(GalleryContract.Presenter presenter, int page);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // Detaching first means a reply that arrives after destruction is dropped by the presenter
        // and never touches the released views.
        mPresenter.detachView();
        super.onDestroy();
    }

    private void setState(State state) {
        if(mState != state) {
            mState = state;
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the presenter show the refresh spinner, which it does only
        // for the first page.
        if (mState == State.LOADING_PAGE || mState == State.LOADING) {
            hideProgress();
            return;
        }
        setState(State.LOADING);
        mPage = 1;
        getData(mPresenter, mPage);
    }
}
