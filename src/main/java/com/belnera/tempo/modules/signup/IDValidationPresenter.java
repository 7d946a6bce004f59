/*
 * Sits between the view and the interactor. It shows progress, then starts validation with itself
 * as the callback. On reply it hides progress and either passes the company colours and the user
 * to the view or shows the error. After detachView every step is skipped.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class IDValidationPresenter implements IDValidationContract.Presenter, IDValidationInteractor.ValidationCallback {

    IDValidationInteractor mInteractor;
    IDValidationContract.View mView;

    public IDValidationPresenter(IDValidationContract.View view) {
        mView = view;
        mInteractor = new IDValidationInteractor();
    }

    @Override
    public void validateIDNumber(String idNumber, String idType) {
        // With no view attached, the request itself is never sent, not just its reply ignored.
        if (mView != null) {
            mView.showProgress();
            mInteractor.validateIDNumber(idNumber, idType, this);
        }
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onSuccess(User user, Company company) {
        if (mView != null) {
            mView.changeTheme(company.getColorPrimary(), company.getColorPrimaryDark(), company.getColorAccent());
            mView.hideProgress();
            mView.showSuccess(user);
        }
    }

    @Override
    public void onError(String error) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(error);
        }
    }
}
