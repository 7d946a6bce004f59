/*
 * Defines the signup screen's view and presenter roles. The view shows one message per failed
 * input check, plus progress, success and error. The presenter takes the raw form values in a
 * single signup call.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.BasePresenter;

/**
 * Signup module contract
 */

public interface SignupContract {

    interface View {
        void showEmptyFirstNameError();
        void showEmptyLastNameError();
        void showEmptyEmailError();
        void showInvalidEmailError();
        void showEmptyPasswordError();
        void showPasswordTooShortEror();
        void hideProgress();
        void showEmptyRepeatPwError();
        void showPwsDontMatchError();
        void showProgress();
        void showError(String message);
        void showSuccess();
        void showEmptyBirthDateMessage();

    }

    interface Presenter extends BasePresenter {
        void signup(String idNumber, String idType, String firstName, String lastName, String email, long birthDate, String gender, String password, String repeatPassword);

    }
}
