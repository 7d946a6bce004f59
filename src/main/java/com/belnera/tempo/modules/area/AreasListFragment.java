/*
 * Lists a company's areas in a pull-to-refresh list and serves as the view for AreasListPresenter.
 * onCreateView binds the views, attaches an empty AreaAdapter, then creates the presenter and
 * starts loading for the logged-in user's company. The presenter reports back through the
 * progress, result and error methods, and onDestroyView detaches it so late results skip the
 * destroyed view.
 */
package com.belnera.tempo.modules.area;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Area;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AreasListFragment extends Fragment implements AreasListContract.View {

    private static final String TAG = AreasListFragment.class.getSimpleName();

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    AreaAdapter mAdapter;

    AreasListContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_areas_list, container, false);
        ButterKnife.bind(this, v);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips a full relayout on each change.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new AreaAdapter(getActivity(), new ArrayList<Area>());
        mRecyclerView.setAdapter(mAdapter);

        // A new presenter is made each time the view is created; the previous one was detached in
        // onDestroyView.
        mPresenter = new AreasListPresenter(this);
        mPresenter.getAreas(User.getLoggedCompanyId());

        return v;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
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
    public void showResults(List<Area> areas) {
        Util.log(TAG, new Gson().toJson(areas));
        // The adapter starts empty, so the first load fills it through addItems.
        mAdapter.addItems(areas);
    }

    @Override
    public void showError(String message) {
        // A null message comes from a failed request or an unusable response and is shown as the
        // check-connection toast.
        Toast.makeText(getActivity(), message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG)
                .show();
    }
}
