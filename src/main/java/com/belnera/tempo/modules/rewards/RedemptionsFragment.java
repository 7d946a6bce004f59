/*
 * Shows the user's redemptions as a paged list in a RecyclerView placed inside an
 * EndlessNestedScrollView, with pull-to-refresh, a network-error view and an empty-state view.
 * Loading goes through RedemptionsPresenter, which calls back into the show/hide methods here. The
 * shared field mPage decides how each result is handled: resume and refresh reset it to 1,
 * reaching the end of the scroll view increments it, and retry re-requests it unchanged. Error and
 * empty results hide the swipe layout, and the next successful result makes it visible again.
 */
package com.belnera.tempo.modules.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.EndlessNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class RedemptionsFragment extends Fragment implements RedemptionsContract.View,
        EndlessNestedScrollView.OnEndReachedListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = StoreFragment.class.getSimpleName();
    private static final String EXTRA_CATEGORY_ID = "category_id";

    private static final String SCREEN_NAME = "Benefits";

    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_network_error)
    View mViewNetworkError;

    @BindView(R.id.view_empty_state)
    View mViewEmptyState;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page to request next, starting at 1. Page 1 counts as a fresh load: only then does
     * showProgress start the spinner and showResults clear the adapter before adding items.
     */
    int mPage = 1;

    RedemptionsContract.Presenter mPresenter;
    RedemptionAdapter mAdapter;


    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_redemptions, container, false);

        // Bind views
        ButterKnife.bind(this, v);

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        // Adapter initialization
        mAdapter = new RedemptionAdapter(new ArrayList<Redemption>(), getActivity());

        // RecyclerView configuration
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls along with the enclosing
        // EndlessNestedScrollView, which is the view that detects the end of the content and calls
        // onEndReached.
        mRecyclerView.setNestedScrollingEnabled(false);

        // ScrollView configuration
        mScrollView.setOnEndReachedListener(this);

        // SwipeRefreshLayout configuration
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // A pull gesture calls onRefresh, which reloads from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Create new presenter
        mPresenter = new RedemptionsPresenter(this);
        // Load categories
        new RewardsInteractor().loadCategories(getActivity());

        // No data is requested here; the first request for redemptions is made in onResume.
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu it is given, so any items already placed in it are removed while this
        // fragment's menu is built.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showProgress() {
        mViewNetworkError.setVisibility(View.GONE);
        // Later pages load without the refresh spinner, so scrolling to the end gives no progress
        // indicator.
        if (mPage == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResults(List<Redemption> rewards) {
        // A previous error or empty result may have hidden the swipe layout, so a successful
        // result shows it again and hides both fallback views.
        if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        mViewNetworkError.setVisibility(View.GONE);
        mViewEmptyState.setVisibility(View.GONE);
        // Page 1 replaces the list and later pages append. For example, a refresh after scrolling
        // to page 3 clears all three pages before the new page 1 items are added.
        if (mPage == 1) {
            clearResults();
        }
        mAdapter.addItems(rewards);
    }

    @Override
    public void clearResults() {
        mAdapter.clear();
    }

    @Override
    public void showNetworkError() {
        // Network and server errors use the same error view; its retry button requests the current
        // mPage again.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServerError() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is null if onCreateView never ran; detaching stops later presenter
        // callbacks from reaching this fragment's views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_retry)
    public void retry() {
        // mPage is not changed, so a page that failed to load is requested again with the same
        // number.
        mPresenter.getRedemptions(mPage);
    }

    @Override
    public void onEndReached() {
        Util.log("Store", "onEndReached");
        // The counter is incremented before the request. After page 1 is shown, reaching the end
        // requests page 2, and if that fails mPage stays at 2 for retry.
        mPage++;
        mPresenter.getRedemptions(mPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        GAUtils.sendScreenName(getActivity(), SCREEN_NAME);
        // Every resume, including the first one after onCreateView, reloads the list from page 1.
        mPage = 1;
        mPresenter.getRedemptions(mPage);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getRedemptions(mPage);
    }
}
