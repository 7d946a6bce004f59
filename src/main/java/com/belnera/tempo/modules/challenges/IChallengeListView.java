/*
 * Callbacks a list presenter drives: progress, the challenge results, a network error message and
 * the results view.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Challenge;

import java.util.List;

public interface IChallengeListView {

    void showProgress();

    void hideProgress();

    void showResults(List<Challenge> challenges);

    void showNetworkErrorMessage();

    void showResultsView();
}
