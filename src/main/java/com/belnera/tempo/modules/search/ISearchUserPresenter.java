/*
 * Presenter contract for a fresh user search, loading further pages of the same query, and
 * teardown.
 */
package com.belnera.tempo.modules.search;

public interface ISearchUserPresenter {

    void searchUser(int loggedUserID, String query);

    void loadMore(int loggedUserID, String query);

    void onDestroy();
}
