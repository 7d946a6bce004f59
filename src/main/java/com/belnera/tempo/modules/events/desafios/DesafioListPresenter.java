/*
 * Presenter for the challenge list. Each page request shows the view's progress and passes this
 * object to the interactor as its callback. The callback hides progress and hands the results or
 * the error message to the view. Every request and callback checks mView first, so anything that
 * arrives after detachView is dropped.
 */
package com.belnera.tempo.modules.events.desafios;

import com.belnera.tempo.model.Desafio;

import java.util.List;

public class DesafioListPresenter implements DesafioListContract.Presenter, DesafioListInteractor.DesafioListCallback {

    DesafioListContract.View mView;
    DesafioListInteractor mInteractor;

    public DesafioListPresenter(DesafioListContract.View view) {
        mView = view;
        mInteractor = new DesafioListInteractor();
    }

    @Override
    public void detachView() {
        // After this, requests and callbacks do nothing, because each of them checks mView for
        // null.
        mView = null;
    }

    @Override
    public void getCurrentDesafios(int page) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.listCurrentDesafios(page, this);
        }
    }

    @Override
    public void getPastDesafios(int page) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.listPastDesafios(page, this);
        }
    }

    @Override
    public void onSuccess(List<Desafio> results) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(errorMessage);
        }
    }
}
