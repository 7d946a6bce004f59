/*
 * Defines the two sides of the detail screen: the presenter reports loading, result and error
 * through View, and the View asks for data through getActivityDetail.
 */
package com.belnera.tempo.modules.activitydetail;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.NewsfeedActivity;

public interface ActivityDetailContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showDetail(NewsfeedActivity activity);
        void showError(String message);
    }

    interface Presenter extends BasePresenter {

        void getActivityDetail(String activityId, int userId);
    }
}
