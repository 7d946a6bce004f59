/*
 * Profile screen presenter: it loads a user by id locally or remotely, and onDestroy releases it.
 */
package com.belnera.tempo.modules.profile;

public interface IProfilePresenter {
  void getUserInfoLocal(int selectedUserId);

  void getUserInfoRemote(int selectedUserId, int sexo, boolean justCountUpdate);

  void onDestroy();

}
