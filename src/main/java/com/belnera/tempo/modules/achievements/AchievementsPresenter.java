/*
 * Sits between an AchievementsContract.View and AchievementsInteractor. Each load method shows
 * progress and passes itself to the interactor as the callback; onSuccess or onError then hide
 * progress and route to results, the empty state or an error. Every view call is guarded by a
 * non-null mView, so after detachView both new requests and late callbacks are ignored.
 */
package com.belnera.tempo.modules.achievements;

import com.belnera.tempo.model.Achievement;

import java.util.List;

public class AchievementsPresenter implements AchievementsContract.Presenter, AchievementsInteractor.AchievementsCallback {

    AchievementsContract.View mView;
    AchievementsInteractor mInteractor;

    public AchievementsPresenter(AchievementsContract.View view) {
        mView = view;
        mInteractor = new AchievementsInteractor();
    }

    @Override
    public void getUserAchievements(int userId) {
        // Once the view is detached, no request is started at all.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getUserAchievements(userId, this);
        }
    }

    @Override
    public void getUserEventTrophies(int userId) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getUserEventTrophies(userId, this);
        }
    }

    @Override
    public void getAreaAchievements(int areaId) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getAreaAchievements(areaId, this);
        }
    }

    @Override
    public void getCompanyAchievements() {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getCompanyAchievements(this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Achievement> achievements) {
        if (mView != null) {
            mView.hideProgress();
            // An empty list goes to showEmptyState, so showResults only ever receives at least one
            // item.
            if (achievements.isEmpty()) {
                mView.showEmptyState();
            } else {
                mView.showResults(achievements);
            }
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
