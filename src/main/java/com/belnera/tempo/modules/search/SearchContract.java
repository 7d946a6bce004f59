/*
 * Pairs the search screen's presenter and view. The presenter runs paged searches, with page 1
 * meaning a new query for the shown callers, and follow or unfollow requests by user ID, and it
 * drives the view's progress, message and result methods.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.User;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter {

        void search(String query, int page);

        void follow(int id);

        void unfollow(int id);
    }

    interface View {

        void showProgress();

        void hideProgress();

        void clearResults();

        void showNoResultsMessage();

        void showConnectionErrorMessage();

        void hideNoResultsMessage();

        void showResults(List<User> results);
    }
}
