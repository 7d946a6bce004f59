/*
 * Connects a profile view to ProfileInteractor: a view request shows progress and starts an
 * interactor call, passing this presenter as the callback. The callback methods then hide progress
 * and either show the user, show a network error or send the view to the login screen. onDestroy
 * clears the view reference, and every method checks it for null, so a callback that arrives after
 * destruction does nothing.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

public class MyProfilePresenter implements IProfilePresenter,  ProfileInteractor.RetreiveUserCallback {

    IProfileView mView;
    ProfileInteractor mInteractor;

    private static final String TAG = ProfilePresenter.class.getSimpleName();

    public MyProfilePresenter(IProfileView view){
        mView = view;
        mInteractor = new ProfileInteractor();
    }

    // The generic way to get User info
    @Override
    public void getUserInfoRemote(int currentUserID, int userToGet, boolean showProgress) {
        if (mView != null){
            if (showProgress) mView.showProgress();
            // This is the way if I want to see MY profile
            mInteractor.retreiveMyUserRemote(this);
        }
    }

    @Override
    public void getUserInfoLocal(int userToGet) {
        if (mView != null){
            // Unlike the remote path, the local lookup always shows progress, and it passes
            // userToGet on to the interactor.
            mView.showProgress();
            mInteractor.retreiveUserLocal(userToGet, this);
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void onSuccess(User user) {
        if (mView != null ){
            mView.hideProgress();
            mView.showUserInformation(user);
        }
    }

    @Override
    public void onError() {
        if (mView != null ){
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onInactiveUser() {
        if (mView != null ){
            // An inactive-user result is handled apart from a network error: the view goes to
            // login instead of showing an error message.
            mView.hideProgress();
            mView.goToLoginScreen();
        }
    }
}
