/*
 * Pairs a stats view, which shows progress, one Stats result or an error, with a presenter that
 * loads stats for a user, an area or a company by id.
 */
package com.belnera.tempo.modules.stats;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Stats;

/**
 * Stats module contract
 */

public interface StatsContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showResult(Stats stats);
        void showError(String error);
    }

    interface Presenter extends BasePresenter{
        void getUserStats(int userId);
        void getAreaStats(int areaId);
        void getCompanyStats(int companyId);
    }
}
