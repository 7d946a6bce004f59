/*
 * Callbacks a user list row raises for follow, unfollow and row taps.
 */
package com.belnera.tempo.generic;

import com.belnera.tempo.model.User;

public interface OnUserListItemInteraction {
    void onFollowBtnClicked(User user);
    void onUnfollowBtnClicked(User user);
    void onItemClicked(User user);
}
