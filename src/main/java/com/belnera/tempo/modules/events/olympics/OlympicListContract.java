/*
 * Declares both sides of the olympics list screen. The view shows progress, results, errors and
 * the empty-state panel. The presenter fetches current olympics, or one page of past ones.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Olympics;

import java.util.List;

public interface OlympicListContract {

    interface View {
        void showProgress ();
        void hideProgress ();
        void showResults (List<Olympics> olympics);
        void showError (String message);
        void showEmpyState ();
        void hideEmptyState ();
    }

    interface Presenter extends BasePresenter {
        void getCurrentOlympics ();
        void getPastOlympics (int page);
    }
}
