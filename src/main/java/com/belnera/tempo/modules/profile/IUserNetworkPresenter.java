package com.belnera.tempo.modules.profile;

/**
 * Presenter for follower lists: first loads and load-more calls by user id, plus onDestroy.
 */
public interface IUserNetworkPresenter {
  void getFollowers(int userId);

  void getFollowing(int userId);

  void loadMoreFollowers(int userId);

  void loadMoreFollowing(int userId);

  void onDestroy();
}
