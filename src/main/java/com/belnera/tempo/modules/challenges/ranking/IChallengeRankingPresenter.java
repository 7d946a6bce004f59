/*
 * Operations a ranking screen calls: fetch or search the global or friends ranking by page and
 * gender, and onDestroy to detach the screen.
 */
package com.belnera.tempo.modules.challenges.ranking;

public interface IChallengeRankingPresenter {
    void getGlobalRanking(int challengeId, int page, String gender);
    void getFriendsRanking(int challengeId, int page, String gender);

    void searchGlobalRanking(int challengeId, String search, int page, String gender);
    void searchFriendsRanking(int challengeId, String search, int page, String gender);
    void onDestroy();
}
