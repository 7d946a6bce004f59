/*
 * Shows challenges in a swipe-to-refresh list with two tabs, active and past. mTab and mPage
 * decide which presenter request getData sends. Tab clicks, pull-to-refresh and a local
 * ACTION_REFRESH broadcast each reset mPage to 1 and reload. Results replace the list when mPage
 * is 1 and are appended otherwise. Tab colors come from the company's dark primary color, applied
 * as a background tint on API 21 and above and as a color filter below. The presenter and the
 * broadcast receiver are created in onCreateView and released in onDestroy.
 */
package com.belnera.tempo.modules.events.desafios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.Desafio;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class DesafioListFragment extends MainOptionFragment implements DesafioListContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Other components send this action through LocalBroadcastManager to make the list reload from
     * page 1.
     */
    public static final String ACTION_REFRESH = "action_refresh_challenge_list";

    /**
     * Values of mTab; getData maps TAB_ACTIVE to current challenges and TAB_PAST to past ones.
     */
    private static final int TAB_ACTIVE = 0;
    private static final int TAB_PAST = 1;
    private static final String TAG = DesafioListFragment.class.getSimpleName();

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_active) TextView mTextViewActive;
    @BindView(R.id.tv_past) TextView mTextViewPast;
    DesafioAdapter mAdapter;
    DesafioListContract.Presenter mPresenter;
    BroadcastReceiver mBroadcastReceiver;
    /**
     * Page sent with each request; every reload path here sets it back to 1 first.
     */
    int mPage = 1;
    int mTab = TAB_ACTIVE;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Util.log(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.fragment_desafios_list, container, false);

        // Must run before any @BindView field is used below, or those fields are still null.
        ButterKnife.bind(this, v);

        // Color.parseColor throws IllegalArgumentException if the company color string cannot be
        // parsed.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(Company.getPrimaryColor()));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new DesafioAdapter(new ArrayList<Desafio>(), getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Wraps the data adapter to scale items in; with setFirstOnly(false) the animation replays
        // every time an item is bound, not only the first time.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(mAdapter);
        animationAdapter.setFirstOnly(false);
        mRecyclerView.setAdapter(animationAdapter);

        mPresenter = new DesafioListPresenter(this);
        // The first load uses the active tab, which matches the default of mTab.
        mPresenter.getCurrentDesafios(mPage);

        // setBackgroundTintList exists only from API 21; older versions tint the background
        // drawable with an SRC color filter, which replaces its color.
        if (Build.VERSION.SDK_INT >= 21) {
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewActive.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewPast.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewActive.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewPast.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        setHasOptionsMenu(true);

        // On a refresh broadcast, reloads the current tab from page 1.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPage = 1;
                getData();
            }
        };
        // Registered with the activity's local broadcast manager; onDestroy unregisters it, so the
        // two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_REFRESH));

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu, so this screen shows no options.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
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
    public void showResults(List<Desafio> desafios) {
        // Page 1 means a fresh load, so old rows are cleared first; without this, a refresh would
        // duplicate the list.
        if (mPage == 1) {
            mAdapter.clearData();
        }
        mAdapter.addData(desafios);
    }

    @Override
    public void showError(String errMsg) {
        // A null message means no server text, so a generic check-your-connection toast is shown
        // instead.
        Toast.makeText(getActivity(), errMsg == null ? getString(R.string.toast_check_connection) : errMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Detached first so that late list responses are not delivered to this fragment after it
        // is destroyed.
        mPresenter.detachView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    /**
     * Sends the request for the selected tab and page; any mTab value outside the two tabs sends
     * nothing.
     */
    private void getData() {
        switch (mTab) {
            case TAB_ACTIVE:
                mPresenter.getCurrentDesafios(mPage);
                break;
            case TAB_PAST:
                mPresenter.getPastDesafios(mPage);
                break;
        }
    }

    @OnClick(R.id.tv_active)
    public void activeSelected() {
        if (Build.VERSION.SDK_INT >= 21) {
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewActive.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewPast.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewActive.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewPast.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        // The page is reset before the tab switch so that showResults replaces the rows from the
        // other tab instead of appending to them.
        mPage = 1;
        mTab = TAB_ACTIVE;
        getData();
    }

    @OnClick(R.id.tv_past)
    public void pastSelected() {
        if (Build.VERSION.SDK_INT >= 21) {
            mTextViewPast.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewActive.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewPast.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewActive.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewPast.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewActive.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        // Same reset as activeSelected, so the past list replaces the active rows.
        mPage = 1;
        mTab = TAB_PAST;
        getData();
    }
}
