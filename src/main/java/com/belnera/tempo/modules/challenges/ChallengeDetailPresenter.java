/*
 * Forwards fetch and registration requests for one challenge id to a ChallengeInteractor and
 * passes its results to the view, pairing each progress show with a hide. Every callback checks
 * mView, so results that arrive after onDestroy are ignored.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Challenge;

public class ChallengeDetailPresenter implements IChallengeDetailPresenter,
        IChallengeInteractor.OnChallengeRetreivedListener, IChallengeInteractor.OnChallengeRegisterListener {

    IChallengeDetailView mView;
    IChallengeInteractor mInteractor;

    /**
     * Fixed at construction; both fetch and register send this id.
     */
    int mChallengeId;

    public ChallengeDetailPresenter(IChallengeDetailView view, int id) {
        mView = view;
        mInteractor = new ChallengeInteractor();
        mChallengeId = id;
    }

    @Override
    public void getChallenge() {
        // With the view already detached, no request is started.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getChallenge(mChallengeId, this);
        }
    }

    @Override
    public void register() {
        if (mView != null) {
            mView.showRegisterProgress();
            mInteractor.register(mChallengeId, this);
        }
    }

    @Override
    public void onDestroy() {
        // Requests already made are not cancelled here; their callbacks simply find mView null.
        mView = null;
    }

    @Override
    public void onSuccess(Challenge challenge) {
        if (mView != null) {
            mView.hideProgress();
            mView.showDetails(challenge);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showError();
        }
    }

    @Override
    public void onRegisterSuccess() {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showRegisterSuccessMessage();
        }
    }

    @Override
    public void onRegisterError() {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showRegisterErrorMessage();
        }
    }
}
