/*
 * Base screen that shows achievements in a three-column grid; subclasses only choose which
 * presenter load to start in getData. onCreateView binds the views, sets up an empty adapter and a
 * presenter, and then calls getData. The presenter later calls back into the View methods here.
 */
package com.belnera.tempo.modules.achievements;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Achievement;

import java.util.ArrayList;
import java.util.List;

public abstract class AchievementsFragment extends Fragment implements AchievementsContract.View {

    AchievementsContract.Presenter mPresenter;
    AchievementAdapter mAdapter;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_achievements, container, false);
        ButterKnife.bind(this, v);

        // Starts with an empty list; showResults appends each list of results as it arrives.
        mAdapter = new AchievementAdapter(getActivity(), new ArrayList<Achievement>());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter and recycler view must be ready before getData, because the presenter may
        // call back into showResults.
        mPresenter = new AchievementsPresenter(this);
        getData(mPresenter);

        return v;
    }

    /**
     * Called once per onCreateView with the freshly created presenter; an implementation calls one
     * of the presenter's get methods.
     */
    public abstract void getData(AchievementsContract.Presenter presenter);

    @Override
    public void onDestroy() {
        // Detaching stops later interactor callbacks from reaching this fragment's views.
        mPresenter.detachView();
        super.onDestroy();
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
    public void showResults(List<Achievement> results) {
        // Items are appended, not replaced, so a second load adds to what the grid already shows.
        mAdapter.addItems(results);
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showError(String message) {
        // A null message falls back to a generic check-your-connection text.
        Toast.makeText(getActivity(), message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }
}
