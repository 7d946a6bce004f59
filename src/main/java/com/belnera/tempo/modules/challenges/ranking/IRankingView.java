/*
 * Calls a ranking screen receives: progress, results, clearing, error and empty state.
 */
package com.belnera.tempo.modules.challenges.ranking;

import java.util.List;

public interface IRankingView {
    void showProgress();
    void hideProgress();
    void showResults(List<UserRanking> results);
    void clearResults();
    void showError();
    void showEmpty();
}
