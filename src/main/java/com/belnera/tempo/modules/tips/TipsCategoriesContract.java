/*
 * Pairs the tip category screen with its presenter. The presenter is asked for categories through
 * getCategories and answers through the view's progress, results and error methods; detachView
 * comes from BasePresenter.
 */
package com.belnera.tempo.modules.tips;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.TipCategory;

import java.util.List;

public interface TipsCategoriesContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showResults(List<TipCategory> results);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void getCategories();
    }
}
