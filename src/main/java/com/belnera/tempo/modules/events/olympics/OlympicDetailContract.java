/*
 * Links the olympics detail screen to its presenter. The presenter loads an event, registers for
 * it or leaves it by id, and reports back through the View callbacks. Loading and registering each
 * have their own pair of progress calls.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Olympics;

public interface OlympicDetailContract {
    interface View {
        void showProgress();
        void hideProgress();
        void showResult(Olympics olympics);
        void showError(String errorMessage);
        void showRegisterProgress();
        void hideRegisterProgress();
        void showRegisterSuccess();
        void showLeaveSuccess();
    }

    interface Presenter extends BasePresenter {
        void getOlympic(int olympicId);
        void register(int olympicId);
        void leave(int olympicId);
    }
}
