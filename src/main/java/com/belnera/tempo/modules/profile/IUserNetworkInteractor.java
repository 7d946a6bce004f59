package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

import java.util.List;

/**
 * Fetches a user's followers or followed users and reports through a listener. incrementIndex and
 * resetIndex change its paging index.
 */
public interface IUserNetworkInteractor {
  void incrementIndex();

  void resetIndex();

  interface OnUserListRetreivedListener {
    void onSuccess(List<User> usersList);
    void onError();
  }

  void getFollowers(int userId, OnUserListRetreivedListener listener);

  void getFollowing(int userId, OnUserListRetreivedListener listener);

}
