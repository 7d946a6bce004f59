/*
 * Pairs the view and presenter interfaces of password recovery: the presenter takes an id type and
 * document number, and the view shows progress, the recovered email or an error.
 */
package com.belnera.tempo.modules.passwordrecovery;

import com.belnera.tempo.BasePresenter;

public class PasswordRecoveryContract {

    public static interface View {

        void showProgress();

        void hideProgress();

        void showSuccess(String email);

        void showError(String message);
    }

    public static interface Presenter extends BasePresenter {

        void recoverPassword(String idType, String documentNumber);
    }
}
