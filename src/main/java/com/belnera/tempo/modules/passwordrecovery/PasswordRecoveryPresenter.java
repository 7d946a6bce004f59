/*
 * Forwards a recovery request from the view to a PasswordRecoveryInteractor and routes its result
 * back, hiding progress before it shows either the email or the error. After detachView clears the
 * view, new requests are dropped and late callbacks do nothing.
 */
package com.belnera.tempo.modules.passwordrecovery;

public class PasswordRecoveryPresenter
        implements PasswordRecoveryContract.Presenter, PasswordRecoveryInteractor.RecoverPasswordCallback {

    PasswordRecoveryInteractor mInteractor;
    PasswordRecoveryContract.View mView;

    public PasswordRecoveryPresenter(PasswordRecoveryContract.View view) {
        this.mView = view;
        mInteractor = new PasswordRecoveryInteractor();
    }

    @Override
    public void recoverPassword(String idType, String documentNumber) {
        if (mView != null) {
            mView.showProgress();
            // The presenter passes itself as the callback, so the result arrives in onSuccess or
            // onError below.
            mInteractor.recoverPassword(idType, documentNumber, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(String email) {
        if (mView != null) {
            mView.hideProgress();
            mView.showSuccess(email);
        }
    }

    @Override
    public void onError(String message) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(message);
        }
    }
}
