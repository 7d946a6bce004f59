/*
 * Presenter operations for the initial loads, loading more of either list, and teardown.
 */
package com.belnera.tempo.modules.usereelationships;

public interface IUserRelationshipsPresenter {

	void onDestroy();

	void getFollowing();

	void getFollowers();

	void loadMoreFollowers();

	void loadMoreFollowing();
}
