/*
 * Shows outlet rewards, fetched through RewardsPresenter, in a list inside an endless scroll view.
 * onCreateView builds the list and the presenter, then asks for page mPage. The presenter then
 * drives the screen through the RewardsContract.View methods, which switch between the progress,
 * list and error views and append results. A retry button repeats the request for the current
 * page.
 */
package com.belnera.tempo.modules.rewards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.views.EndlessNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class OutletFragment extends Fragment implements RewardsContract.View, EndlessNestedScrollView.OnEndReachedListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    OutletRewardAdapter mAdapter;

    RewardsContract.Presenter mPresenter;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.view_network_error)
    View mViewNetworkError;

    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;

    /**
     * Pages count from 1. showResults clears the list only for page 1, so the first results
     * replace whatever was shown before.
     */
    int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_outlet, container, false);
        ButterKnife.bind(this,v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OutletRewardAdapter(new ArrayList<Reward>(),getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The list sits inside mScrollView, so the outer view does the scrolling and is the one
        // that detects the end of the content.
        mRecyclerView.setNestedScrollingEnabled(false);

        mScrollView.setOnEndReachedListener(this);

        // A new presenter is made each time the view is built; onDestroy detaches it.
        mPresenter = new RewardsPresenter(this);
        mPresenter.getOutlet(mPage);

        return v;
    }

    @Override
    public void showProgress() {
        // Hides the list and the error view so that only the spinner shows while loading.
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Only the spinner is hidden here; the list stays hidden until showResults makes it
        // visible.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<Reward> rewards) {
        // Page 1 replaces the list, so a retry of the first page does not duplicate rows; later
        // pages append.
        if(mPage == 1){
            clearResults();
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewNetworkError.setVisibility(View.GONE);
        mAdapter.addItems(rewards);
    }

    @Override
    public void clearResults() {
        mAdapter.clear();
    }

    @Override
    public void showNetworkError() {
        // Network and server failures show the same error view, whose retry button calls retry.
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showServerError() {
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's link to this view when the fragment is destroyed.
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btn_retry_network)
    public void retry(){
        // Requests the current page again, which is 1 unless the scroll view has reported reaching
        // its end.
        mPresenter.getOutlet(mPage);
    }

    @Override
    public void onEndReached() {
        // Called by mScrollView when scrolling reaches the end. It moves mPage on, so a later
        // getOutlet through retry asks for the next page, and those results are appended instead
        // of replacing the list.
        mPage++;
    }
}
