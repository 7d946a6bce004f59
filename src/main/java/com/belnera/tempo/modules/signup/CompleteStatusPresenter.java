/*
 * Sits between the status view and the interactor. saveInfo shows progress and starts the request,
 * and the interactor's callbacks hide progress and report success or the error. After detachView
 * clears mView, every view call is skipped.
 */
package com.belnera.tempo.modules.signup;

public class CompleteStatusPresenter implements CompleteStatusContract.Presenter, CompleteStatusInteractor.CompleteStatusCallback {
    CompleteStatusContract.View mView;
    CompleteStatusInteractor mInteractor;

    public CompleteStatusPresenter(CompleteStatusContract.View view){
        mView = view;
        mInteractor = new CompleteStatusInteractor();
    }

    @Override
    public void saveInfo(int status, String daysPerWeek, String intensity) {
        // With the view detached, no request is started at all.
        if (mView != null){
            mView.showProgress();
            mInteractor.saveStatus(status, daysPerWeek, intensity, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess() {
        // A reply arriving after detachView is dropped without touching the view.
        if (mView != null){
            mView.hideProgress();
            mView.showSuccess();
        }
    }

    @Override
    public void onError(String error) {
        if (mView != null){
            mView.hideProgress();
            mView.showError(error);
        }
    }
}
