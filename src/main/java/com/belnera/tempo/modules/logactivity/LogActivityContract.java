/*
 * Pairs the screen methods the presenter calls during a save with the single save request the
 * screen makes.
 */
package com.belnera.tempo.modules.logactivity;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.modules.tracking.SaveResponse;

import java.util.Date;

/**
 * Activity logging contract that defines the methods for the View and Presenter
 */
public interface LogActivityContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showSuccess(SaveResponse.ActivitySavedPayload activitySaved);

        void showError(String error);
    }

    interface Presenter extends BasePresenter {
        /**
         * duration is in seconds and timeZoneOffset is in seconds from UTC. startDate is a Date
         * here, and the presenter formats it to a string before handing it on.
         */
        void saveActivity(
                Date startDate,
                String activityType,
                int duration,
                float distance,
                int timeZoneOffset,
                String appVersion);
    }

}
