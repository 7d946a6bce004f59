/*
 * Connects the relationships view and interactor: it passes requests down with itself as the
 * listener and turns the listener callbacks into view updates. Every view call is guarded by a
 * null check, so responses arriving after detachView are dropped while the request itself still
 * runs.
 */
package com.belnera.tempo.modules.usereelationships;

import com.belnera.tempo.interfaces.OnUsersListRetreivedListener;
import com.belnera.tempo.model.User;

import java.util.List;

public class UserRelationshipsPresenter implements UserRelationshipsContract.Presenter, OnUsersListRetreivedListener {


    private static final String TAG = UserRelationshipsPresenter.class.getSimpleName();

    UserRelationshipsContract.View mView;

    UserRelationshipsInteractor mInteractor;

    public UserRelationshipsPresenter(UserRelationshipsContract.View view){
        mView = view;
        mInteractor = new UserRelationshipsInteractor();
    }

    @Override
    public void getFollowers(int userId, int page){
        if(mView!=null){
            // Only the first page shows the progress indicator; later pages load without it,
            // though hideProgress is still called when they finish.
            if(page == 1)
                mView.showProgress();
            mInteractor.getFollowers(userId, page, this);
        }
    }

    @Override
    public void getFollowing(int userId, int page) {
        if(mView!=null){
            if(page == 1)
                mView.showProgress();
            mInteractor.getFollowing(userId, page, this);
        }
    }

    @Override
    public void onSuccess(List<User> users) {
        if(mView!=null){
            mView.hideProgress();
            mView.showResults(users);
        }
    }

    @Override
    public void onError() {
        if(mView!=null){
            mView.hideProgress();
            mView.showNetworkErrorMessage();
        }
    }

    /**
     * Hides progress without showing results or an error message.
     */
    @Override
    public void onEmpty() {

        if(mView!=null){
            mView.hideProgress();
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
