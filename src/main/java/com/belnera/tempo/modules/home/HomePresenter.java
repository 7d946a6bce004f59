/*
 * Connects the home view to HomeInteractor. Each load shows progress and starts the matching
 * request with the presenter as callback. Each result hides that section's shimmer before passing
 * the data to the view. detachView nulls the view, and every view call checks for null first, so
 * results arriving after detach are dropped. onError and onRecentsEmpty leave the view unchanged.
 */
package com.belnera.tempo.modules.home;

import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.Recent;
import com.belnera.tempo.model.Reward;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter, HomeInteractor.HomeCallback {

    HomeContract.View mView;
    HomeInteractor mInteractor;

    /**
     * Creating the interactor reads the stored user from Realm, so a User must already be stored
     * when the presenter is built.
     */
    public HomePresenter(HomeContract.View view) {

        mView = view;
        mInteractor = new HomeInteractor();

    }

    @Override
    public void loadChallenge() {

        // When the view is detached, no progress is shown and no request is made.
        if(mView != null) {
            mView.showProgress();
            mInteractor.loadChallenge(this);
        }

    }

    @Override
    public void loadRewards() {

        if(mView != null) {
            mView.showProgress();
            mInteractor.loadRewards(this);
        }

    }

    @Override
    public void loadRecent() {

        if(mView != null) {
            mView.showProgress();
            mInteractor.loadRecent(this);
        }

    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onRecentRetreived(List<Recent> recents) {

        if(mView != null) {
            mView.hideShimmerRecent();
            mView.showRecent(recents);
        }

    }

    @Override
    public void onRecentsEmpty() {

    }

    @Override
    public void onRewardsRetreived(List<Reward> rewards) {

        if(mView != null) {
            mView.hideShimmerRewards();
            mView.showRewards(rewards);
        }

    }

    @Override
    public void onChallengeRetreived(Challenge challenge) {

        if(mView != null) {
            mView.hideShimmerChallenge();
            mView.showChallenge(challenge);
        }

    }

    @Override
    public void onError() {

    }
}
