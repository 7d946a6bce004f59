/*
 * Defines the two sides of the area ranking screen. The view shows progress, results, unit labels
 * and errors. The presenter fetches or searches a paged ranking by olympic or company id.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.AreaRankingRow;

import java.util.List;

public interface AreaRankingContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Receives one page of rows per call.
         */
        void showResults(List<AreaRankingRow> results);

        void setUnits(String unit1, String unit2);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {

        void getOlympicRankingByArea(int olympicId, int page);

        void searchOlympicRankingByArea(int olympicId, String query, int page);

        void getCompanyRankingByArea(int companyId, int page);

        void searchCompanyRankingByArea(int companyId, String query, int page);

    }
}
