/*
 * Sits between the search screen and SearchInteractor: it forwards searches and follow requests,
 * and as the interactor's callback it turns each search outcome into view updates. Every view call
 * is guarded by mView, which detachView clears, so network answers that arrive after the screen is
 * destroyed are dropped.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.model.User;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter, SearchInteractor.SearchUserCallback {

    SearchContract.View mView;
    SearchInteractor mInteractor;

    public SearchPresenter(SearchContract.View view) {
        mView = view;
        mInteractor = new SearchInteractor();
    }

    @Override
    public void search(String query, int page) {
        if (mView != null) {
            // Only a new search (page 1) shows the spinner and hides the message; later pages
            // fetched while scrolling leave them alone.
            if (page == 1) {
                mView.showProgress();
                mView.hideNoResultsMessage();
            }
            mInteractor.searchUser(query, page, this);
        }
    }

    @Override
    public void follow(int id) {
        mInteractor.followUser(id);
    }

    @Override
    public void unfollow(int id) {
        mInteractor.unfollowUser(id);
    }

    @Override
    public void onSuccess(List<User> results) {
        if (mView != null) {
            mView.hideProgress();
            mView.hideNoResultsMessage();
            mView.showResults(results);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.hideNoResultsMessage();
            mView.showConnectionErrorMessage();
        }
    }

    @Override
    public void onNoResults() {
        if (mView != null) {
            mView.hideProgress();
            mView.hideNoResultsMessage();
            mView.showNoResultsMessage();
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
