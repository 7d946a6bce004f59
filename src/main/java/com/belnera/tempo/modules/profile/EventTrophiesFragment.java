/*
 * Shows a user's event trophies in a three-column grid. onCreateView binds the views, chooses the
 * user id and asks an AchievementsPresenter to load trophies into an initially empty adapter. The
 * presenter then calls back through the view methods below to show or hide progress, append
 * results, report errors or show the empty state. The user id is written into saved state and read
 * back, and the presenter is detached in onDestroy.
 */
package com.belnera.tempo.modules.profile;

import android.app.Fragment;
import android.content.Intent;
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
import com.belnera.tempo.modules.achievements.AchievementAdapter;
import com.belnera.tempo.modules.achievements.AchievementsContract;
import com.belnera.tempo.modules.achievements.AchievementsPresenter;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;

import java.util.ArrayList;
import java.util.List;

public class EventTrophiesFragment extends Fragment implements AchievementsContract.View {

  /**
   * The same key is used for the fragment argument and for the saved-state bundle.
   */
  public final static String EXTRA_USER_ID = "user_id";

  @BindView(R.id.progressBar) ProgressBar mProgressBar;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.viewStub) ViewStub mViewStubEmptyState;

  AchievementsContract.Presenter mPresenter;
  AchievementAdapter mAdapter;

  int mUserId;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_event_trophies, container, false);
    ButterKnife.bind(this, v);

    // Defaults to the signed-in user. An argument bundle without this key also falls back to the
    // signed-in user.
    mUserId = User.getLoggedUserId();

    if (getArguments() != null) {
      mUserId = getArguments().getInt(EXTRA_USER_ID, User.getLoggedUserId());
    }

    mAdapter = new AchievementAdapter(getActivity(), new ArrayList<Achievement>());
    // Three columns, so trophies fill rows of three.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    mRecyclerView.setAdapter(mAdapter);

    mPresenter = new AchievementsPresenter(this);
    // Loading starts as soon as the view is created, and results arrive later through showResults.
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
    outState.putInt(EXTRA_USER_ID, mUserId);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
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
    // addItems appends, so each call adds to what is already shown.
    mAdapter.addItems(results);
  }

  @Override
  public void showError(String message) {
    // A null message is replaced by the generic check-your-connection string.
    message = (message == null) ? getString(R.string.toast_check_connection) : message;
    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showEmptyState() {
    // The empty state is shown only when viewing one's own trophies, and it offers a link to the
    // challenges list. A ViewStub can be inflated only once, so this expects a single call per
    // view.
    boolean isCurrentUser = mUserId == User.getLoggedUserId();
    if (isCurrentUser) {
      mViewStubEmptyState.setLayoutResource(R.layout.empty_state_event_trophies_own);
      View emptyState = mViewStubEmptyState.inflate();
      emptyState.setVisibility(View.VISIBLE);

      emptyState.findViewById(R.id.tv_go_to_desafios).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          startActivity(new Intent(getActivity(), DesafiosListActivity.class));
        }
      });
    }
  }
}
