/*
 * Sits between the login screen and LoginInteractor. It rejects an empty ID number or password
 * locally; otherwise it shows progress, starts the request, and maps each callback to hiding
 * progress plus one view message. Every method checks mView first, so once detachView has run,
 * calls do nothing.
 */
package com.belnera.tempo.modules.login;

import android.content.Context;

public class LoginPresenter implements LoginContract.Presenter, LoginInteractor.LoginCallback {
    LoginContract.View mView;
    LoginInteractor mInteractor;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mInteractor = new LoginInteractor();
    }

    @Override
    public void login(String idType,
                      String idNumber,
                      String password) {

        if (mView != null) {
            // The ID number is checked before the password, so when both are empty only the ID
            // error appears.
            if (idNumber.isEmpty()) {
                mView.showEmptyIDNumberError();
            } else if (password.isEmpty()) {
                mView.showEmptyPasswordError();
            } else {
                mView.showProgress();
                mInteractor.login(
                        idType,
                        idNumber,
                        password, this, (Context) mView);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (mView != null) {
            mView.hideProgress();
            mView.showSuccess();
        }
    }

    @Override
    public void onWrongIDNumber() {
        if (mView != null) {
            mView.hideProgress();
            mView.showWrongIDError();
        }
    }

    @Override
    public void onWrongPassword() {
        if (mView != null) {
            mView.hideProgress();
            mView.showWrongPasswordError();
        }

    }

    @Override
    public void onError(String errorMessage) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(errorMessage);
        }
    }

    @Override
    public void detachView() {
        // Called from the activity's onDestroy.
        mView = null;
    }
}
