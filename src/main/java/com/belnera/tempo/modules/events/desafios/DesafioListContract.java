/*
 * Contract for the challenge list screen: the presenter fetches one page of current or past
 * challenges, and the view toggles progress and shows results or an error.
 */
package com.belnera.tempo.modules.events.desafios;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Desafio;

import java.util.List;

public interface DesafioListContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showResults(List<Desafio> desafios);
        void showError(String errMsg);
    }

    interface Presenter extends BasePresenter {
        void getCurrentDesafios(int page);
        void getPastDesafios(int page);
    }
}
