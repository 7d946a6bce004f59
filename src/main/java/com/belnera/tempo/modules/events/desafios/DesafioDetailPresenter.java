/*
 * Connects the challenge detail view to its interactor. Each request method shows the matching
 * progress indicator and starts the call with this presenter as callback. Each callback hides an
 * indicator before showing a result or an error. Every method checks mView, so after detachView,
 * replies that are still in flight are dropped.
 */
package com.belnera.tempo.modules.events.desafios;

import com.belnera.tempo.model.Desafio;

public class DesafioDetailPresenter implements DesafioDetailContract.Presenter,
        DesafioDetailInteractor.DesafioDetailCallback, DesafioDetailInteractor.RegisterCallback {
    /**
     * Null after detachView; each use is guarded, since replies can arrive after the screen is
     * gone.
     */
    DesafioDetailContract.View mView;
    DesafioDetailInteractor mInteractor;

    public DesafioDetailPresenter(DesafioDetailContract.View view) {
        this.mView = view;
        // Each presenter creates its own interactor, so no request state is shared between
        // screens.
        this.mInteractor = new DesafioDetailInteractor();
    }

    @Override
    public void getDesafio(int desafioId) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getDesafio(desafioId, this);
        }
    }

    @Override
    public void register(int desafioId) {
        if (mView != null) {
            mView.showRegisterProgress();
            mInteractor.register(desafioId, this);
        }
    }

    @Override
    public void leave(int desafioId) {
        if (mView != null) {
            mView.showLeaveProgress();
            mInteractor.leave(desafioId, this);
        }
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onSuccess(Desafio desafio) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResult(desafio);
        }
    }

    @Override
    public void onError(String errMsg) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(errMsg);
        }
    }

    @Override
    public void onRegisterSuccess() {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showRegisterSucess();
        }
    }

    @Override
    public void onRegisterError(String errMsg) {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showError(errMsg);
        }
    }

    @Override
    public void onLeaveSuccess() {
        if (mView != null) {
            mView.hideLeaveProgress();
            mView.showLeaveSuccess();
        }
    }
}
