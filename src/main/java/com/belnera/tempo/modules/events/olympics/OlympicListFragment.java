/*
 * Shows olympics in two tabs, active and past, using a RecyclerView inside a swipe-to-refresh
 * layout. onCreateView creates the presenter and asks for current olympics straight away. After
 * that, each tab tap or swipe resets the page to 1 and calls getData, which picks the presenter
 * method for the selected tab. The presenter calls back into the show and hide methods here. mPage
 * and mTab decide whether results replace the list and whether the empty panel appears. Tab
 * styling swaps the company's dark primary color and white between the two labels.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.Olympics;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;

import java.util.ArrayList;
import java.util.List;

public class OlympicListFragment extends Fragment implements OlympicListContract.View, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = OlympicListFragment.class.getSimpleName();
    /**
     * These values are stored in mTab and matched in getData. Any other value would make getData
     * request nothing.
     */
    private static final int TAB_ACTIVE = 0, TAB_PAST = 1;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_active) TextView mTextViewActive;
    @BindView(R.id.tv_past) TextView mTextViewPast;
    @BindView(R.id.view_empty_state) View mViewEmptyState;
    @BindView(R.id.tv_empty_state) TextView mTextViewState;

    OlympicListPresenter mPresenter;
    OlympicAdapter mAdapter;

    /**
     * Starts on page 1 of the active tab, matching the first request made in onCreateView.
     */
    int mPage = 1, mTab = TAB_ACTIVE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_olympics_list, container, false);
        ButterKnife.bind(this, v);
        // The adapter starts empty; rows arrive only through showResults.
        mAdapter = new OlympicAdapter(new ArrayList<Olympics>(), getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new OlympicListPresenter(this);
        // The presenter turns on the refresh spinner right away. The list fills in when the
        // asynchronous response comes back.
        mPresenter.getCurrentOlympics();

        // Background tint lists exist from API 21. Older versions tint the background drawable
        // with a color filter instead; SRC mode keeps only the filter color. Color.parseColor
        // throws if the company color string cannot be parsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else  {
            mTextViewActive.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewPast.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewActive.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewPast.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return v;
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
    public void showResults(List<Olympics> olympics) {
        // Page 1 replaces the rows and any later page appends. For example, a tab switch sets
        // mPage to 1, so the previous tab's rows are cleared before the new ones are added.
        if (mPage == 1) {
            mAdapter.clearData();
        }
        mAdapter.addData(olympics);
    }

    @Override
    public void showError(String message) {
        // Network failures and empty responses send null, which falls back to the check-connection
        // text.
        Toast.makeText(getActivity(), message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmpyState() {
        // Always clears the rows. The panel shows only on the first page of the active tab, so an
        // empty past list leaves a blank list with no panel.
        mAdapter.clearData();
        if (mPage == 1 && mTab == TAB_ACTIVE) {
            mViewEmptyState.setVisibility(View.VISIBLE);
            // The empty-state template gets the training-plans word when the company id is 17, and
            // the olympics word otherwise.
            mTextViewState.setText(getString(R.string.empty_state_olympics, User.getLoggedCompanyId() == 17 ? getString(R.string.trainint_plans) : getString(R.string.olympics)));
        }
    }

    @Override
    public void hideEmptyState() {
        mViewEmptyState.setVisibility(View.GONE);
    }

    /**
     * Highlights the active tab, resets paging and reloads. Tapping the tab that is already
     * selected still triggers a reload.
     */
    @OnClick(R.id.tv_active)
    public void activeSelected () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else  {
            mTextViewActive.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewPast.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewActive.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewPast.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));
        mPage = 1;
        mTab = TAB_ACTIVE;
        getData();
    }

    /**
     * Mirrors activeSelected with the colors swapped. It selects the past tab so getData forwards
     * the page number.
     */
    @OnClick(R.id.tv_past)
    public void pastSelected () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else  {
            mTextViewPast.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewActive.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewPast.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewActive.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));
        mPage = 1;
        mTab = TAB_PAST;
        getData();
    }

    /**
     * Opens the desafios list as a separate activity on top of this screen.
     */
    @OnClick(R.id.tv_go_to_desafios)
    public void goToDesafios () {
        startActivity(new Intent(getActivity(), DesafiosListActivity.class));
    }

    @Override
    public void onRefresh() {
        // Keeps the current tab and restarts at page 1, so showResults clears the old rows before
        // adding new ones.
        mPage = 1;
        getData();
    }

    /**
     * Only the past-tab request takes a page; the active request has no paging argument.
     */
    private void getData () {
        switch (mTab) {
            case TAB_ACTIVE:
                mPresenter.getCurrentOlympics();
                break;
            case TAB_PAST:
                mPresenter.getPastOlympics(mPage);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching first means that responses still in flight find a null view in the presenter
        // and are dropped, instead of touching views that are being destroyed.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
