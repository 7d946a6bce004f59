/*
 * Starts a stats load for a user, an area or a company, showing progress first and passing itself
 * as the interactor's callback. Results reach the view only while it is attached, since detachView
 * clears it and both callbacks check for null.
 */
package com.belnera.tempo.modules.stats;

import com.belnera.tempo.model.Stats;

public class StatsPresenter implements StatsContract.Presenter, StatsInteractor.StatsCallback{

    StatsContract.View mView;

    StatsInteractor mInteractor;

    public StatsPresenter(StatsContract.View view) {
        mView = view;
        mInteractor = new StatsInteractor();
    }

    @Override
    public void getUserStats(int id) {
        // Call only while a view is attached, because mView is used here without a null check.
        mView.showProgress();
        mInteractor.getUserStats(id, this);
    }

    @Override
    public void getAreaStats(int id) {
        mView.showProgress();
        mInteractor.getAreaStats(id, this);
    }

    @Override
    public void getCompanyStats(int id) {
        mView.showProgress();
        mInteractor.getCompanyStats(id, this);
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(Stats stats) {
        if(mView != null){
            mView.hideProgress();
            mView.showResult(stats);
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
