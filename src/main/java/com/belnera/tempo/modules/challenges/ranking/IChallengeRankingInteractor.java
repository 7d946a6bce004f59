/*
 * Ranking data source: four page-based requests, global or friends, each with or without a search
 * string, and each reporting once to a listener.
 */
package com.belnera.tempo.modules.challenges.ranking;

import java.util.List;

public interface IChallengeRankingInteractor {
    void getGlobalRanking(int challengeId, int page, String gender, OnRankingRetreivedListener listener);
    void getFriendsRanking(int challengeId, int page, String gender, OnRankingRetreivedListener listener);

    void searchGlobalRanking(int challengeId, String search, int page, String gender, OnRankingRetreivedListener listener);
    void searchFriendsRanking(int challengeId, String search, int page, String gender, OnRankingRetreivedListener listener);

    /**
     * onEmpty is for a first page with no rows; onSuccess can still receive an empty list for
     * later pages.
     */
    interface OnRankingRetreivedListener {
        void onSuccess(List<UserRanking> ranking);
        void onError();
        void onEmpty();
    }
}
