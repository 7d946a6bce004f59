package com.belnera.tempo.modules.profile;

import com.belnera.tempo.model.Stats;

/**
 * MVP contract for the stats screen: the view shows progress and a Stats result, and the presenter
 * loads stats for a user id.
 */
public interface UserStatsContract {

    interface View {
        void showProgress();

        void showResult(Stats stats);

        void hideProgress();

    }

    interface Presenter {
        void getStats(int userId);
    }
}
