/*
 * Screen callbacks that a user-list presenter drives: the progress indicator, the empty and
 * connection-error messages, and clearing or showing a list of users.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.model.User;

import java.util.List;

public interface IListUsersView {

    void showProgress();

    void hideProgress();

    void clearResults();

    void showNoResultsMessage();

    void showConnectionErrorMessage();

    void hideNoResultsMessage();

    void showResults(List<User> results);
}
