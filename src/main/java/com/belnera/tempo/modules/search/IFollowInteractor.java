/*
 * Defines what the presenter can ask of its data layer: follow and unfollow, three user lists, and
 * moving the shared page counter. List results come back through OnUsersRetreiveListener as users,
 * as no results, or as an error.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.model.User;

import java.util.List;

public interface IFollowInteractor {
    void followUser(int userId, int userToFollow);
    void unfollowUser(int userId, int userToUnfollow);
    void getSuggested(int userId, OnUsersRetreiveListener listener);
    void getFacebookFriends(int userId, OnUsersRetreiveListener listener);
    void getSearchResult(int userId, String search, OnUsersRetreiveListener listener);
    void incrementIndex();
    void clearIndex();

    interface OnUsersRetreiveListener {
        void onSuccess(List<User> results);
        void onNoResults();
        void onError();
    }

}
