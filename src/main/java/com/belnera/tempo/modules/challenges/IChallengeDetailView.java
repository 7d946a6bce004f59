/*
 * Callbacks a detail presenter drives: loading progress and errors, the challenge details, and
 * separate registration progress and messages.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Challenge;

public interface IChallengeDetailView {

    void showProgress();

    void hideProgress();

    void showError();

    void showDetails(Challenge challenge);

    void showRegisterSuccessMessage();

    void showRegisterErrorMessage();

    void showRegisterProgress();

    void hideRegisterProgress();

}
