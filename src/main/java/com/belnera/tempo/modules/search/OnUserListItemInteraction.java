/*
 * Callbacks a user-list row sends to its host when follow, unfollow or the row itself is tapped.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.model.User;

public interface OnUserListItemInteraction {

    void onFollowBtnClicked(User user);

    void onUnfollowBtnClicked(User user);

    void onItemClicked(User user);
}
