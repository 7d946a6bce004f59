/*
 * Shows one user's event trophies in a three-column grid. onCreateView takes the user id from the
 * "user_id" argument, falling back to the logged-in user, and asks a new presenter for that user's
 * trophies. The presenter then drives the progress bar, the results, the empty state or the error
 * toast. The id is also saved in the instance state and read back in onViewStateRestored. An empty
 * result shows a dedicated layout only when the trophies are the viewer's own.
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
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Achievement;
import com.belnera.tempo.model.User;

import java.util.ArrayList;
import java.util.List;

public class EventTrophiesFragment extends Fragment implements AchievementsContract.View {

    /**
     * The same key is used for the arguments bundle and for the saved instance state.
     */
    public static final String EXTRA_USER_ID = "user_id";

    AchievementsContract.Presenter mPresenter;
    AchievementAdapter mAdapter;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewStub)
    ViewStub mViewStubEmptyState;

    /**
     * Compared with the logged-in user's id in showEmptyState to decide whether the own-trophies
     * empty layout is shown.
     */
    int mUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_trophies, container, false);
        ButterKnife.bind(this, v);

        // Used when no arguments were set; a bundle that lacks the key gives the same default
        // through getInt.
        mUserId = User.getLoggedUserId();
        if (getArguments() != null) {
            mUserId = getArguments().getInt(EXTRA_USER_ID, User.getLoggedUserId());
        }

        mAdapter = new AchievementAdapter(getActivity(), new ArrayList<Achievement>());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new AchievementsPresenter(this);
        // Runs only after the adapter is attached, so results have somewhere to go.
        mPresenter.getUserEventTrophies(mUserId);

        return v;
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the argument key, so a recreated fragment keeps the same user.
        outState.putInt(EXTRA_USER_ID, mUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This runs after onCreateView, so the trophy request has already used the argument
            // value; the restored id only affects later showEmptyState checks.
            mUserId = savedInstanceState.getInt(EXTRA_USER_ID, User.getLoggedUserId());
        }
        super.onViewStateRestored(savedInstanceState);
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
        mAdapter.addItems(results);
    }

    @Override
    public void showEmptyState() {
        // For another user's trophies nothing is shown, which leaves the grid empty.
        if (mUserId == User.getLoggedUserId()) {
            // The layout must be set before inflate, which replaces the stub in the hierarchy with
            // that layout.
            mViewStubEmptyState.setLayoutResource(R.layout.empty_state_event_trophies_own);
            View inflated = mViewStubEmptyState.inflate();
            inflated.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }
}
