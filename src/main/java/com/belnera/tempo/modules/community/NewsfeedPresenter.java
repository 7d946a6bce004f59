/*
 * Drives the newsfeed screen: each load method prepares the view and starts the matching
 * interactor request, passing itself as the callback so results come back to onSuccess,
 * onServerError, onNetworkError or onEmptyResponse. detachView clears the view reference, and
 * every method checks it, so requests that finish after detaching change nothing on screen.
 */
package com.belnera.tempo.modules.community;

import com.belnera.tempo.model.NewsfeedItem;

import java.util.List;

public class NewsfeedPresenter implements NewsfeedContract.Presenter,
                                                NewsfeedInteractor.NewsfeedCallback{
    NewsfeedContract.View mView;
    NewsfeedInteractor mInteractor;

    /**
     * Creating the interactor reads the stored User from Realm, so a User must already be stored
     * when the presenter is constructed.
     */
    public NewsfeedPresenter(NewsfeedContract.View view) {
        mView = view;
        mInteractor = new NewsfeedInteractor();
    }

    @Override
    public void loadNewsfeed(int page) {
        if(mView != null){
            // Page 1 is a fresh load, so earlier results are cleared before the request; later
            // pages keep what is already shown.
            if(page == 1) {
                mView.clearResults();
            }
            // Progress is shown for every page here, while the redemption, challenge and company
            // loaders show it only for page 1; each callback hides it either way.
            mView.showProgress();
            mInteractor.getNewsfeed(page, this);
        }
    }

    @Override
    public void loadUserFeedAll(int userId, final int page){
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
            }
            mView.showProgress();
            mInteractor.getUserFeedAll(userId, page, this);
        }
    }

    @Override
    public void loadUserFeedActivities(int userId, final int page){
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
            }
            mView.showProgress();
            mInteractor.getUserFeedActivities(userId, page, this);
        }
    }

    @Override
    public void loadRedemptions(int userId, int page){
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getRedemptions(userId, page, this);
        }
    }

    @Override
    public void loadChallenges(int userId, int page){
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getChallenges(userId, page, this);
        }
    }

    @Override
    public void loadCompanyFeedAll(int page) {
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getCompanyFeedAll(page, this);
        }
    }

    @Override
    public void loadCompanyFeedFollowing(int page) {
        if(mView != null){
            if(page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getCompanyFeedFollowing(page, this);
        }
    }

    /**
     * Called when the view goes away; pending requests still complete, but their callbacks then
     * return without touching a view.
     */
    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<NewsfeedItem> results) {
        // Progress is hidden before results are shown, and every other outcome also hides it
        // first, so the indicator is cleared whenever a request finishes while a view is attached.
        if(mView != null){
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onServerError() {
        if(mView != null){
            mView.hideProgress();
            mView.showServerError();
        }
    }

    @Override
    public void onNetworkError() {
        if(mView != null){
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onEmptyResponse() {
        if(mView != null) {
            mView.hideProgress();
            mView.showEmptyState();
        }
    }
}
