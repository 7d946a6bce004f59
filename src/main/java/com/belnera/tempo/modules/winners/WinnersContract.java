/*
 * Defines the view and presenter roles for loading an olympic's winners; showError takes a server
 * message, or null for a generic failure.
 */
package com.belnera.tempo.modules.winners;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Winner;

import java.util.List;

public interface WinnersContract {
    interface View{
        void showProgress();
        void hideProgress();
        void showError(String message);
        void showResults(List<Winner> winners);
    }

    interface Presenter extends BasePresenter {
        void getOlympicWinners(int id);
    }
}
