package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

import java.util.List;

/**
 * View updated by the follower presenter, plus the click listener that FollowerAdapter calls with
 * the tapped row's User.
 */
public interface IUserNetworkView {
  void showProgress();

  void hideProgress();

  void showResults(List<User> results);

  void showError();

  interface OnItemClickListener {
    void onItemClicked(User user);
  }
}
