package com.belnera.tempo.modules.usereelationships;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.User;

import java.util.List;

/**
 * Defines the view and presenter roles for loading a page of followers or following users: the
 * presenter fetches by user id and page, and the view shows progress, results or a network error.
 */
public interface UserRelationshipsContract {
    interface View{
        void showProgress();
        void hideProgress();
        void showResults(List<User> users);
        void showNetworkErrorMessage();
    }

    interface Presenter extends BasePresenter {
        void getFollowers(int userId, int page);
        void getFollowing(int userId, int page);
    }
}
