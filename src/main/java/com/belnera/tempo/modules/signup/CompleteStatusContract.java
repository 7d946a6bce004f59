/*
 * Declares the two halves of the status screen: the calls the presenter makes on the view, and the
 * presenter's save call.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.BasePresenter;

public interface CompleteStatusContract {
    interface View{
        void showProgress();
        void hideProgress();
        void showSuccess();
        void showError(String error);
    }

    interface Presenter extends BasePresenter{
        void saveInfo(int status, String daysPerWeek, String intensity);
    }
}
