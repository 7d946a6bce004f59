/*
 * Connects a view that lists users to a FollowInteractor. Follow and unfollow are forwarded only
 * while a view is attached. The presenter is itself the listener for list results, and turns each
 * one into hiding the progress indicator plus showing the results or a message. onDestroy detaches
 * the view, so results that arrive later are dropped.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.model.User;

import java.util.List;

public class FollowPresenter implements IFollowPresenter, IFollowInteractor.OnUsersRetreiveListener {

    public IListUsersView mView;
    public IFollowInteractor mInteractor;

    public FollowPresenter(IListUsersView view) {
        mView = view;
        mInteractor = new FollowInteractor();
    }

    @Override
    public void followUser(int userId, int userToFollow) {
        if(mView != null) {
            mInteractor.followUser(userId, userToFollow);
        }
    }

    @Override
    public void unfollowUser(int userId, int userToUnfollow) {
        if(mView != null) {
            mInteractor.unfollowUser(userId, userToUnfollow);
        }
    }

    @Override
    public void onDestroy() {
        // Callbacks already queued still arrive, but they find mView null and do nothing.
        mView = null;
    }

    @Override
    public void onSuccess(List<User> results) {
        if(mView != null) {
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onNoResults() {
        if(mView != null) {
            mView.hideProgress();
            mView.showNoResultsMessage();
        }
    }

    @Override
    public void onError() {
        if(mView != null) {
            mView.hideProgress();
            mView.showConnectionErrorMessage();
        }
    }

}
