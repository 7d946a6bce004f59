/*
 * Links a followers or following screen to UserNetworkInteractor. Each first load shows progress
 * on the view, and the interactor's success or error callback hides it again and passes on the
 * users or the error. Every method checks the view first, so once onDestroy clears it, no further
 * request is started and no result reaches the screen.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

import java.util.List;

public class UserNetworkPresenter implements IUserNetworkPresenter, IUserNetworkInteractor
        .OnUserListRetreivedListener {

    // We declare required interfaces for communication between MVP components
    IUserNetworkInteractor mInteractor;
    IUserNetworkView mView;

    public UserNetworkPresenter(IUserNetworkView view){
        mView = view;
        mInteractor = new UserNetworkInteractor();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }


    @Override
    public void getFollowers(int userToGet) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getFollowers(userToGet, this);
        }
    }

    @Override
    public void getFollowing(int userToGet) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getFollowing(userToGet, this);
        }
    }

    @Override
    public void loadMoreFollowers(int userToGet) {
        // Advances the shared page index before asking for the next page. The first load uses the
        // interactor's starting page of 1, so the first scroll-end load asks for page 2.
        if (mView != null) {
            mInteractor.incrementIndex();
            mInteractor.getFollowers(userToGet, this);
        }
    }

    @Override
    public void loadMoreFollowing(int userToGet) {
        if (mView != null) {
            mInteractor.incrementIndex();
            mInteractor.getFollowing(userToGet, this);
        }
    }

    @Override
    public void onSuccess(List<User> data) {
        if (mView != null) {
            mView.hideProgress();
            // The view only receives this page's users; putting the pages together is left to the
            // view.
            mView.showResults(data);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showError();
        }
    }
}
