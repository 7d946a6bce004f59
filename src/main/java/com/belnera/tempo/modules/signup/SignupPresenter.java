/*
 * Validates the signup form in a fixed order, stops at the first failing check and shows only that
 * error. When every check passes, it shows progress and starts the network request. Interactor
 * results come back through this class's callback methods, which update the view only while it is
 * still attached.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.utils.FormatUtils;

import java.util.Date;

public class SignupPresenter implements SignupContract.Presenter, SignupInteractor.SignupCallback {

    private static final String TAG = SignupPresenter.class.getSimpleName();

    SignupContract.View mView;

    SignupInteractor mInteractor;

    public SignupPresenter(SignupContract.View view) {
        mView = view;
        mInteractor = new SignupInteractor();
    }

    @Override
    public void signup(String idNumber, String idType, String firstName, String lastName, String email, long birthDate, String gender, String password, String repeatPassword) {

        String emailPattern = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        if(firstName.isEmpty()){
            mView.showEmptyFirstNameError();
        } else if(lastName.isEmpty()){
            mView.showEmptyLastNameError();
        } else if(email.isEmpty()){
            mView.showEmptyEmailError();
        } else if(!email.matches(emailPattern)){
            mView.showInvalidEmailError();
        } else if(birthDate == 0){
            mView.showEmptyBirthDateMessage();
        } else if(password.isEmpty()){
            mView.showEmptyPasswordError();
        } else if(password.length() < 6){
            mView.showPasswordTooShortEror();
        } else if(repeatPassword.isEmpty()){
            mView.showEmptyRepeatPwError();
        } else if(!password.equals(repeatPassword)){
            mView.showPwsDontMatchError();
        } else{
            mView.showProgress();
            // birthDate is in seconds: 1000000000 becomes a Date of 1000000000000 ms before
            // FormatUtils turns it into the string the interactor sends.
            mInteractor.signup(idNumber, idType, firstName, lastName, email, FormatUtils.fomatBirthdate(new Date(birthDate * 1000)), gender, password, this);
        }

    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess() {
        if(mView != null){
            mView.hideProgress();
            mView.showSuccess();
        }
    }

    @Override
    public void onError(String error) {
        if(mView != null){
            mView.hideProgress();
            mView.showError(error);
        }
    }
}
