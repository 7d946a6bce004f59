/*
 * Passes page requests from the view to a RewardsInteractor and routes the interactor's four
 * outcomes (success, network error, server error, empty) back to the view. Each outcome hides
 * progress first and then shows exactly one state. After detachView, mView is null and every
 * method checks it, so late responses are dropped.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.model.Redemption;

import java.util.List;

public class RedemptionsPresenter implements RedemptionsContract.Presenter,
        RewardsInteractor.LoadRedemptionsCallback {

    RedemptionsContract.View mView;
    RewardsInteractor mInteractor;

    public RedemptionsPresenter(RedemptionsContract.View view) {
        mView = view;
        mInteractor = new RewardsInteractor();
    }

    @Override
    public void getRedemptions(int page) {
        if (mView != null) {
            // Only a first-page request shows progress; later pages load silently.
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.loadRedemptions(page, this);
        }
    }

    @Override
    public void detachView() {
        // Clearing the reference makes every later callback a no-op through the null checks.
        mView = null;
    }

    @Override
    public void onSuccess(List<Redemption> redemptions) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(redemptions);
        }
    }

    @Override
    public void onNetworkError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onServerError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showServerError();
        }
    }

    @Override
    public void onEmptyResponse() {
        if (mView != null) {
            mView.hideProgress();
            mView.showEmptyState();
        }
    }
}
