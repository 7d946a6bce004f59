/*
 * Pairs the tips screen with its presenter: getTips takes a page number, and replies arrive
 * through the view's progress, results and error methods. The error message may be null, and
 * TipsActivity replaces it with a generic text.
 */
package com.belnera.tempo.modules.tips;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Tip;

import java.util.List;

public interface TipsContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showResults(List<Tip> results);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void getTips(int page);
    }
}
