/*
 * Sits between a profile view and ProfileInteractor. Fetch requests go to the interactor with this
 * presenter as the callback, and the results drive the view's progress, data and error states.
 * onDestroy detaches the view, and every callback checks for that, so results arriving after
 * destruction are dropped.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.User;

public class ProfilePresenter implements IProfilePresenter, ProfileInteractor.RetreiveUserCallback {


    private final static String TAG = ProfilePresenter.class.getSimpleName();
    IProfileView mView;
    ProfileInteractor mInteractor;

    public ProfilePresenter(IProfileView view) {
        mView = view;
        mInteractor = new ProfileInteractor();
    }

    @Override
    public void getUserInfoRemote(int userId, int userToGet, boolean showProgress) {
        // When the view is already detached, no request is sent at all.
        if (mView != null) {
            if (showProgress) {
                mView.showProgress();
            }
            mInteractor.retreiveUserRemote(userId, userToGet, this);
        }
    }

    @Override
    public void getUserInfoLocal(int userToGet) {

    }



    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void onSuccess(User user) {
        if (mView != null) {
            // Progress is hidden even when the request was started without showing it.
            mView.hideProgress();
            mView.showUserInformation(user);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onInactiveUser() {

    }
}
