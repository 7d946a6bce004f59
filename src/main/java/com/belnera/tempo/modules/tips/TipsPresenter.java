/*
 * Forwards tip requests from the tips screen to the interactor and passes the callback results
 * back. Before each view call it checks that a view is still attached, so responses after
 * detachView are dropped.
 */
package com.belnera.tempo.modules.tips;

import com.belnera.tempo.model.Tip;

import java.util.List;

public class TipsPresenter implements TipsContract.Presenter, TipsInteractor.TipsCallback {
    TipsContract.View mView;
    TipsInteractor mInteractor;

    public TipsPresenter(TipsContract.View view) {
        mView = view;
        mInteractor = new TipsInteractor();
    }

    @Override
    public void getTips(int page) {
        // Only page 1 is fetched; a call with any other page number does nothing, so no progress
        // or result reaches the view.
        if(mView != null && page == 1) {
            mView.showProgress();
            mInteractor.getTips(page, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Tip> results) {
        if(mView != null) {
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onError(String message) {
        if(mView != null) {
            mView.hideProgress();
            mView.showError(message);
        }
    }
}
