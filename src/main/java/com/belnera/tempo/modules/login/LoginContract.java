/*
 * Splits the login screen into the View methods the presenter calls to show progress, errors and
 * outcomes, and a Presenter with a single login entry point.
 */
package com.belnera.tempo.modules.login;

import com.belnera.tempo.BasePresenter;

public interface LoginContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyIDNumberError();

        void showSuccess();

        void showError(String errorMessage);

        void showEmptyPasswordError();

        void showWrongIDError();

        void showWrongPasswordError();
    }

    interface Presenter extends BasePresenter {
        void login(String idType, String idNumber, String password);
    }
}
