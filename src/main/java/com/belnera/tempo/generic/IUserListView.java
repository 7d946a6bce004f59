/*
 * Contract for a screen listing users: it toggles progress, no-results and connection-error
 * feedback, and shows or clears results.
 */
package com.belnera.tempo.generic;

import com.belnera.tempo.model.User;

import java.util.List;

public interface IUserListView {

    void showProgress();
    void hideProgress();

    void showNoResultsMessage();
    void hideNoResultsMessage();

    void showConnectionErrorMessage();

    void showResults(List<User> results);
    void clearResults();
}
