/*
 * Displays the reward store as an endlessly scrolling list with pull-to-refresh and a category
 * filter. getData asks the presenter for page mPage of mSelectedCategory. Results come back
 * through the View callbacks, which append to the adapter and advance mPage. The scroll listener
 * requests the next page as the end of the list comes near, using mState so that only one page
 * request is pending at a time. A refresh or a new category resets mPage to 1, so the next results
 * replace the list.
 */
package com.belnera.tempo.modules.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belnera.tempo.R;
import com.belnera.tempo.State;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends Fragment implements RewardsContract.View,
        SwipeRefreshLayout.OnRefreshListener, RewardCategoriesAdapter.OnCategorySelectedListener {

    private static final String EXTRA_CATEGORY_ID = "category_id";

    private static final String TAG = StoreFragment.class.getSimpleName();
    private static final String SCREEN_NAME = "Benefits";

    LinearLayoutManager mLayoutManager;
    StoreRewardAdapter mAdapter;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_network_error) View mViewNetworkError;
    @BindView(R.id.shimmer_layout) ShimmerFrameLayout mShimmerLayout;

    /**
     * This is the next page to request; it starts at 1 and advances only after a page has been
     * shown.
     */
    int mPage = 1;
    boolean mShouldShowShimmer = true;
    /**
     * 0 selects all categories, which matches the presenter's check.
     */
    int mSelectedCategory = 0;

    RewardsContract.Presenter mPresenter;

    private int mTotalItemCount = 0;
    /**
     * The next page loads when the items left below the visible ones number this many or fewer.
     */
    private int mLoadingTreshold = 5;

    /**
     * Holds the item count at the time the last page was requested; a higher count later means
     * that page has arrived.
     */
    private int mPreviousTotal = 0;

    private State mState = State.UNINITIALISED;
    private void setState(State state) {
        mState = state;
    }

    /**
     * Set when a page comes back empty, which stops scroll-triggered loads until a later non-empty
     * page clears it.
     */
    private boolean mEndOfListReached = false;

    // Loads the next page when the list is scrolled close to its end
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            mTotalItemCount = mLayoutManager.getItemCount();

            // Marks the pending page as arrived once the adapter holds more items than it did when
            // the page was requested.
            if (mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal) {
                Util.log(TAG, "total count: " + mTotalItemCount + " - previous total: " + mPreviousTotal);
                mPreviousTotal = mTotalItemCount;
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADED);
            }
            if (!mEndOfListReached
                    && (mState != State.SEARCHING
                    && mState != State.LOADING_PAGE
                    && mState != State.LOADING)) {
                // Example: with 20 items, 6 of them visible and the first visible item at position
                // 10, 20 - 6 = 14, which is ≤ 5 + 10 = 15, so the next page is requested.
                if (mTotalItemCount - visibleItemCount <= mLoadingTreshold + firstVisibleItem) {
                    Util.log(TAG, "Getting data for page " + mPage + " category: " + mSelectedCategory);
                    getData();
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    // LOADING_PAGE blocks repeat requests from further scroll events until a view
                    // callback or a larger item count resets it to LOADED.
                    setState(State.LOADING_PAGE);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Util.log(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.fragment_store, container, false);
        ButterKnife.bind(this, v);

        setupAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The presenter must exist before the getData call below, which uses it.
        mPresenter = new RewardsPresenter(this);

        setHasOptionsMenu(true);

        // This separate interactor only refreshes the category list cached in preferences, and its
        // result is not awaited.
        RewardsInteractor interactor = new RewardsInteractor();
        interactor.loadCategories(getActivity());
        getData();
        return v;
    }

    private void setupAdapter() {
        mAdapter = new StoreRewardAdapter(new ArrayList<Reward>(), getActivity());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_benefits, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showProgress() {
        mViewNetworkError.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mShimmerLayout.stopShimmerAnimation();
        mShimmerLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResults(List<Reward> rewards) {
        // An empty page marks the end of the list, so the scroll listener stops asking for more.
        mEndOfListReached = rewards.size() == 0;
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        setState(State.LOADED);
        if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        mViewNetworkError.setVisibility(View.GONE);
        // Page 1 means a first load, a refresh or a new category, so old items are cleared before
        // the new ones are added; mPage then advances so the next request fetches the following
        // page.
        if (mPage == 1) {
            clearResults();
        }
        mAdapter.addItems(rewards);
        mPage++;
    }

    @Override
    public void clearResults() {
        mAdapter.clear();
    }

    @Override
    public void showNetworkError() {
        // Errors hide the list and show the retry view. Retry requests the same mPage again,
        // because mPage advances only on success.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        setState(State.LOADED);
    }

    @Override
    public void showEmptyState() {
        // An empty first page leaves the list and mPage unchanged and only releases the loading
        // state.
        setState(State.LOADED);
    }

    @Override
    public void showServerError() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
        setState(State.LOADED);
    }

    @Override
    public void onDestroy() {
        Util.log(TAG, "onDestroy");
        // Detaching makes the presenter drop any response that arrives after the fragment is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_retry)
    public void retry() {
        getData();
    }

    @Override
    public void onResume() {
        Util.log(TAG, "onResume - category " + mSelectedCategory);
        super.onResume();
        GAUtils.sendScreenName(getActivity(), SCREEN_NAME);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResults replace the list instead of appending to it; as for a
        // new category, a new presenter drops a page still on its way.
        mPage = 1;
        mPresenter.detachView();
        mPresenter = new RewardsPresenter(this);
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        Util.log(TAG, "Item selected: " + item.getItemId());
        if (item.getItemId() == R.id.filter) {
            Util.log(TAG, "Filter menu item selected: " + item.getItemId());
            String jsonCategory = PrefUtils.getString(getActivity(), "reward_categories");
            // The dialog opens only after loadCategories has cached the category JSON; until then,
            // tapping the filter only logs.
            if (jsonCategory != null) {
                // The dialog is created once and reused, with the current selection passed in on
                // each opening.
                if (mFilterDialog == null) {
                    mFilterDialog = new FiltersDialog().setCallback(this);
                }
                mFilterDialog.setSelectedCategory(mSelectedCategory);
                mFilterDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Filter");
            } else {
                Util.log(TAG, "List is null ");
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    FiltersDialog mFilterDialog;

    @Override
    public void onCategorySelected(RewardCategory category) {
        Util.log(TAG, "onCategorySelected: " + category.getId());
        // Resets paging so the first page of the new category replaces the current list. A new
        // presenter drops a page of the old list that is still on its way.
        mPage = 1;
        mPresenter.detachView();
        mPresenter = new RewardsPresenter(this);
        mSelectedCategory = category.getId();
        Util.log(TAG, "Category selected " + mSelectedCategory);
        getData();
        GAUtils.sendEvent(getActivity(), SCREEN_NAME, "Filter", category.getName(), -1L);
    }

    private void getData() {
        mPresenter.getStoreByCategory(mSelectedCategory, mPage);
    }
}
