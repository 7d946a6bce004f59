/*
 * Relays suggestion, follow and unfollow requests to a FriendSuggestionInteractor, passing itself
 * as the callback, and forwards successful user lists to the view. Every request and result is
 * dropped once detachView has cleared the view, so a closed screen is never updated.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import com.belnera.tempo.model.User;

import java.util.List;

public class FriendSuggestionPresenter implements
        FriendSuggestionContract.Presenter,
        FriendSuggestionInteractor.FriendSuggestionCallback {

    FriendSuggestionContract.View mView;
    FriendSuggestionInteractor mInteractor;

    public FriendSuggestionPresenter(FriendSuggestionContract.View view) {
        mView = view;
        mInteractor = new FriendSuggestionInteractor();
    }

    @Override
    public void getSuggested() {
        if (mView != null) {
            mInteractor.getSuggested(this);
        }
    }

    @Override
    public void follow(int userId) {
        if (mView != null) {
            mInteractor.follow(userId, this);
        }
    }

    @Override
    public void unfollow(int userId) {
        if (mView != null) {
            mInteractor.unfollow(userId, this);
        }
    }

    @Override
    public void onSuccess(List<User> response) {
        if (mView != null) {
            mView.showResults(response);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
        }
    }

    @Override
    public void detachView() {
        // After this, getSuggested, follow and unfollow make no request and onSuccess shows
        // nothing.
        mView = null;
    }
}
