/*
 * Mediates between the category screen and the interactor: getCategories shows progress and starts
 * the request, and the interactor's results are forwarded to the view. Every view call is guarded
 * by a null check, so after detachView the request still finishes but its results are dropped.
 */
package com.belnera.tempo.modules.tips;

import com.belnera.tempo.model.TipCategory;

import java.util.List;

public class TipCategoriesPresenter implements TipsCategoriesContract.Presenter, TipCategoriesInteractor.TipCategoriesCallback {
    TipsCategoriesContract.View mView;
    TipCategoriesInteractor mInteractor;

    public TipCategoriesPresenter(TipsCategoriesContract.View view) {
        mView = view;
        mInteractor = new TipCategoriesInteractor();
    }

    @Override
    public void getCategories() {
        if(mView != null) {
            mView.showProgress();
            // Passes itself as the callback, so the response lands in onSuccess or onError below.
            mInteractor.getCategories(this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<TipCategory> results) {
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
