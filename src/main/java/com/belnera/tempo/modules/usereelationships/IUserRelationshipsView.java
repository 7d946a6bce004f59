/*
 * Callbacks a relationship list screen implements: show users, toggle progress and report network
 * errors.
 */
package com.belnera.tempo.modules.usereelationships;

import com.belnera.tempo.model.User;

import java.util.List;

public interface IUserRelationshipsView {

    void showResults(List<User> results);

    void showProgress();
    void hideProgress();

    void showNetworkErrorMessage();

}
