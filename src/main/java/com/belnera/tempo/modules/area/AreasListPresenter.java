/*
 * Sits between the area list view and AreasListInteractor: getAreas shows progress and starts the
 * request, and the callbacks hide progress and forward the results or error to the view.
 */
package com.belnera.tempo.modules.area;

import com.belnera.tempo.model.Area;

import java.util.List;

public class AreasListPresenter implements AreasListContract.Presenter,
        AreasListInteractor.AreasListCallback {

    AreasListInteractor mInteractor;

    AreasListContract.View mView;

    public AreasListPresenter(AreasListContract.View view) {
        mView = view;
        mInteractor = new AreasListInteractor();
    }

    @Override
    public void getAreas(int companyId) {
        // Once detachView has run, no new request starts and arriving results are dropped, though
        // an in-flight call is not cancelled.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getAreas(companyId, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Area> areas) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(areas);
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
