/*
 * Declares the ranking screen's two sides. The view side has callbacks for progress, errors, the
 * empty state, a page of results and the user's own rank. The presenter side has calls that fetch
 * that rank or a numbered page of the all-users or friends ranking.
 */
package com.belnera.tempo.modules.community.ranking;

import com.belnera.tempo.BasePresenter;

import java.util.List;

public interface RankingContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showEmptyState();

        void showNetworkError();

        void showServerError();

        void showRanking(List<RankingUser> results);

        void showUserRank(RankingUser user);
    }

    interface Presenter extends BasePresenter {
        void getUserRank();

        void loadRankingAll(int page);

        void loadRankingFriends(int page);
    }
}
