package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

/**
 * Callbacks the profile presenter uses: progress, showing a user, network error, and sending the
 * user to the login screen.
 */
public interface IProfileView {

  void showProgress();

  void hideProgress();

  void showUserInformation(User user);

  void showNetworkError();

  void goToLoginScreen();
}
