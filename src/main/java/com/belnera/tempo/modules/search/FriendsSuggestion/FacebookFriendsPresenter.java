/*
 * Drives the Facebook friends list for an IListUsersView. A fresh load resets the view before
 * asking the interactor, while loadMore calls incrementIndex first and reuses the same request,
 * passing itself as the callback. Both do nothing once mView is null.
 */
package com.belnera.tempo.modules.search.FriendsSuggestion;

import com.belnera.tempo.modules.search.FollowPresenter;
import com.belnera.tempo.modules.search.IListUsersView;

public class FacebookFriendsPresenter extends FollowPresenter{

    public FacebookFriendsPresenter(IListUsersView view) {
        super(view);
    }

    public void getFacebookFriends(int userID){
        if(mView != null){
            mView.clearResults();
            mView.showProgress();
            mView.hideNoResultsMessage();
            mInteractor.getFacebookFriends(userID, this);
        }
    }

    public void loadMore(int userID){
        if(mView != null){
            mInteractor.incrementIndex();
            mInteractor.getFacebookFriends(userID, this);
        }
    }

}
