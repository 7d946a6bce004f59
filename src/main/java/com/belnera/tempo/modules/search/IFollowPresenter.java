/*
 * Presenter contract for following or unfollowing a user on behalf of the logged-in user, plus
 * teardown.
 */
package com.belnera.tempo.modules.search;

public interface IFollowPresenter {

    void followUser(int loggedUserID, int userToFollow);

    void unfollowUser(int loggedUserID, int userToUnfollow);

    void onDestroy();
}
