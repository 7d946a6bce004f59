/*
 * Defines the view and presenter sides of the single ranking screens. The view can clear and show
 * rows, set one unit label, and report progress or errors. The presenter loads or searches paged
 * rankings by olympics, company or area.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.SingleRankingRow;

import java.util.List;

public interface SingleRankingContract {

    interface View {

        void showProgress();

        void hideProgress();

        /**
         * Unlike the area contract, this view has an explicit clear that is separate from showing
         * a page.
         */
        void clearResults();

        void showResults(List<SingleRankingRow> results);

        void setUnit(String unit);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {

        void getOlympicsRankingByUser(int id, int page);

        void searchOlympicsRankingByUser(int id, String query, int page);

        void getCompanyRankingByUser(int id, int page);

        void searchCompanyRankingByUser(int id, String query, int page);

        void getAreaRanking(int area, int page);

        void searchAreaRanking(int area, String query, int page);

    }
}
