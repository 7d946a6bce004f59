/*
 * Challenge list inside a fragment, with pull-to-refresh and an error panel that has a retry
 * button. onCreateView creates the presenter and loads at once. showProgress and hideProgress
 * drive the SwipeRefreshLayout spinner, showResults replaces the list contents, and
 * showNetworkErrorMessage swaps the list for the error view. Swiping and the retry button both ask
 * the same presenter to load again.
 */
package com.belnera.tempo.modules.challenges;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChallengeListFragment extends Fragment implements IChallengeListView,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ChallengeListFragment.class.getSimpleName();

    public static final String SCREEN_NAME = "Challenges";

    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_network_error)View mViewNetworkError;
    @BindView(R.id.view_how_it_works) View mViewInfo;


    IChallengeListPresenter mPresenter;
    ChallengeAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge_list, container, false);
        ButterKnife.bind(this, v);
        mAdapter = new ChallengeAdapter(new ArrayList<Challenge>(), getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off nested scrolling for the RecyclerView, so its scroll is not passed to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The how-it-works view is made visible only once the device clock is past this fixed
        // instant in epoch milliseconds; before that it keeps the visibility set in the layout.
        Date showDate = new Date(1531112400000L);
        if (new Date().after(showDate)){
            mViewInfo.setVisibility(View.VISIBLE);
        }


        // The presenter is created together with the view, so every newly created view gets a
        // fresh presenter and a fresh load.
        mPresenter = new ChallengeListPresenter(this);
        mPresenter.getAllChallenges();

        return v;
    }

    @Override
    public void showResults(List<Challenge> results) {
        // Clearing before adding makes a refresh replace the items instead of appending a
        // duplicate set.
        mAdapter.clearData();
        mRecyclerView.setVisibility(View.VISIBLE);
        // Restores the list and hides the error panel in case an earlier failed load swapped them.
        mViewNetworkError.setVisibility(View.GONE);
        mAdapter.addData(results);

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
    public void showResultsView() {

    }

    @Override
    public void showNetworkErrorMessage() {
        // Hides the list so the error panel and its retry button stand alone.
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached in onDestroy, not onDestroyView, so callbacks stay live for as
        // long as the fragment exists.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.button_try_again)
    public void retry() {
        // The list is emptied and the error panel hidden before the new request; the presenter's
        // showProgress then turns the spinner on.
        mAdapter.clearData();
        mViewNetworkError.setVisibility(View.GONE);
        mPresenter.getAllChallenges();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already started the spinner; the presenter's callbacks stop it on
        // every outcome, including an empty result.
        mPresenter.getAllChallenges();
    }

    @OnClick(R.id.tv_how_it_works)
    public void showInfo() {
        // The string is the fragment-manager tag the dialog is shown under.
        HowItWorksDialogFragment dialog = new HowItWorksDialogFragment();
        dialog.show(getFragmentManager(), "How it works");
    }
}
