/*
 * Loading operations for followers and following lists, answered through a listener, with an index
 * that can be reset or advanced for paging.
 */
package com.belnera.tempo.modules.usereelationships;

import com.belnera.tempo.interfaces.OnUsersListRetreivedListener;

public interface IUserRelationshipsInteractor {

	void getFollowers(OnUsersListRetreivedListener onUsersListRetreivedListener);

	void getFollowing(OnUsersListRetreivedListener onUsersListRetreivedListener);

	void resetIndex();

	void incrementIndex();

}
