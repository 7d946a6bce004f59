/*
 * Defines the two sides of the area list screen: the view shows progress, areas or an error, and
 * the presenter fetches one company's areas.
 */
package com.belnera.tempo.modules.area;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Area;

import java.util.List;

public interface AreasListContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showResults(List<Area> areas);
        void showError(String errorMessage);
    }

    interface Presenter extends BasePresenter {
        void getAreas(int companyId);
    }
}
