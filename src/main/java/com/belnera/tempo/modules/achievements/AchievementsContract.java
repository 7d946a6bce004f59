/*
 * Pairs a presenter, which starts loads of achievements for a user, a user's event trophies, an
 * area or the company, with the view callbacks it drives. Progress is shown when a load starts and
 * hidden before results, an empty state or an error are reported.
 */
package com.belnera.tempo.modules.achievements;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Achievement;

import java.util.List;

public interface AchievementsContract {

    interface Presenter extends BasePresenter {
        void getUserAchievements(int userId);

        void getUserEventTrophies(int userId);

        void getAreaAchievements(int areaId);

        void getCompanyAchievements();
    }

    interface View {
        void showProgress();

        void hideProgress();

        void showResults(List<Achievement> results);

        void showEmptyState();

        void showError(String message);
    }
}
