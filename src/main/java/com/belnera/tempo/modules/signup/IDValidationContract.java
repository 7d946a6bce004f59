/*
 * Pairs a view and a presenter for ID validation. The presenter starts a check, and the view
 * receives progress, error, company-theme and success calls.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.User;

public interface IDValidationContract {
    interface View {

        void showProgress();

        void hideProgress();

        void showError(String message);

        void changeTheme(String primaryColor, String primaryColorDark, String accentColor);

        void showSuccess(User user);

    }

    interface Presenter extends BasePresenter {

        void validateIDNumber(String idNumber, String idType);
    }
}
