/*
 * Shows a challenge's images in a three-column grid and loads them page by page as the user
 * scrolls. onCreate builds the grid and asks the presenter for page 1. The presenter answers
 * through showResults or showError: showResults appends the items, records the item count and
 * advances mPage. A scroll listener compares the first visible position with the loaded count and,
 * when near the end, requests mPage and enters LOADING_PAGE, which blocks further requests until
 * the state changes. onDestroy detaches the presenter so late network replies no longer reach this
 * screen.
 */
package com.belnera.tempo.modules.challenges.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AppCompatActivity implements GalleryContract.View {
    private static final String SCREN_NAME = "Challenge Gallery";
    private static final String TAG = GalleryActivity.class.getSimpleName();
    /**
     * Next page to request. It starts at 1 and is advanced only in showResults, so after a failed
     * page the next qualifying scroll asks for the same page again.
     */
    int mPage = 1;
    /**
     * Challenge whose images are requested (the extra_challenge_id it is opened with); the same
     * value goes with every page request.
     */
    int mChallengeId;
    GalleryContract.Presenter mPresenter;
    GridLayoutManager mLayoutManager;
    GalleryAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_shimmer)
    ShimmerFrameLayout mShimmerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private int mTotalItemCount = 0;
    /**
     * How many items may remain below the last visible one before the next page is fetched.
     */
    private int mLoadingTreshold = 5;
    /**
     * Item count recorded when a page is requested or added; a larger count seen in LOADING_PAGE
     * means the page has arrived.
     */
    private int mPreviousTotal = 0;
    private State mState = State.UNINITIALISED;
    /**
     * Set when a page comes back with no images; once true, scrolling never requests another page.
     */
    private boolean mEndOfListReached = false;

    private enum State {
        UNINITIALISED, LOADING, SEARCHING, LOADING_PAGE, LOADED, LOADING_DETAIL
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_image_gallery);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.gallery);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set up RecyclerView
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty, and items are only appended through addItems in showResults.
        mAdapter = new GalleryAdapter(this, new ArrayList<String>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // Init presenter
        mChallengeId = getIntent().getIntExtra("extra_challenge_id", 0);
        mPresenter = new GalleryPresenter(this);
        // First page request; because the page is 1, the presenter also shows the progress bar.
        mPresenter.getImages(mChallengeId, mPage);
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
    public void showResults(List<String> results) {
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The count is taken before the new items are appended, so it is the size the list had
        // before this page.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        // An empty page marks the end: for example, page 4 returning 0 images stops all later
        // requests.
        mEndOfListReached = results.size() == 0;
        mAdapter.addItems(results);

        mPage++;
    }

    @Override
    public void showError() {
        // Going back to LOADED lets the next scroll retry the same page, since mPage was not
        // advanced.
        setState(State.LOADED);
        Toast.makeText(this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }


    private void setState(State state) {
        if (mState != state) {
            mState = state;
        }
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            // Leaves LOADING_PAGE once the grid holds more items than it did when the page was
            // requested.
            if (mState == State.LOADING_PAGE) {
                if (mTotalItemCount > mPreviousTotal) {
                    Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " + mPreviousTotal);
                    mPreviousTotal = mTotalItemCount;
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    setState(State.LOADED);
                }
            }

            if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING) {
                // Fetches when the items after the last visible one are within the threshold: with
                // 30 items, 12 visible and the first at 14, 30 - 12 = 18 <= 5 + 14 = 19, so the
                // next page is requested.
                if (mTotalItemCount - visibleItemCount <= (mLoadingTreshold + firstVisibleItem)) {
                    // Fetch next page here
                    Util.log(TAG, "Getting data for page " + mPage);
                    mPresenter.getImages(mChallengeId, mPage);
                    // The counts are recorded at request time so the check above can tell when the
                    // page has landed.
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    setState(State.LOADING_PAGE);
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaching first means presenter callbacks that arrive later skip this view.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREN_NAME);
    }
}
