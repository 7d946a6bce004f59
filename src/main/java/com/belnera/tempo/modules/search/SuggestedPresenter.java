/*
 * Loads suggested users into an IListUsersView, reusing the view and interactor inherited from
 * FollowPresenter, with this presenter passed as the callback.
 */
package com.belnera.tempo.modules.search;

public class SuggestedPresenter extends FollowPresenter {

    public SuggestedPresenter(IListUsersView view) {
        super(view);
    }

    public void getSuggested(final int id) {
        if (mView != null) {
            mView.clearResults();
            mView.showProgress();
            mView.hideNoResultsMessage();
            mInteractor.getSuggested(id, this);
        }

    }

    public void loadMore(int id) {
        if (mView != null) {
            // Advances the interactor's index before the request and, unlike getSuggested, leaves
            // the current results, spinner and message alone.
            mInteractor.incrementIndex();
            mInteractor.getSuggested(id, this);
        }
    }

}
