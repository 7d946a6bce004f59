/*
 * Loads a user profile from the server by id, from a local source by id, or the signed-in user's
 * own profile from the server, and reports success, an inactive user or an error through the
 * listener.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

public interface IProfileInteractor {

  interface OnUserRetreivedListener {
    void onSuccess(User user);
    void onInactiveUser();
    void onError();
  }

  void retreiveUserRemote(final int userId,
                          int sexo,
                          final OnUserRetreivedListener listener);


  void retreiveUserLocal(int userId, OnUserRetreivedListener listener);

  void retreiveMyUserRemote(final OnUserRetreivedListener listener);
}
