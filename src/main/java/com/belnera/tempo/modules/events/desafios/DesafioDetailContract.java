/*
 * MVP contract for the challenge detail screen: the presenter loads, joins or leaves one challenge
 * by id, and the view gets a progress pair and a success call per operation.
 */
package com.belnera.tempo.modules.events.desafios;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Desafio;

public interface DesafioDetailContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showResult(Desafio desafio);

        /**
         * Shared by all three operations; errMsg is null when no server message was available.
         */
        void showError(String errMsg);

        void showRegisterProgress();

        void hideRegisterProgress();

        void showRegisterSucess();

        void showLeaveProgress();

        void hideLeaveProgress();

        void showLeaveSuccess();
    }

    interface Presenter extends BasePresenter {
        void getDesafio(int desafioId);

        void register(int desafioId);

        void leave(int desafioId);
    }
}
