/*
 * Sits between the screen and the interactor. It shows progress, formats the start date and
 * forwards the save. On either callback it hides progress and shows the result, unless the screen
 * has already detached.
 */
package com.belnera.tempo.modules.logactivity;

import com.belnera.tempo.modules.tracking.SaveResponse;
import com.belnera.tempo.utils.FormatUtils;

import java.util.Date;

/**
 * Manual logging presenter
 */
public class LogActivityPresenter implements LogActivityContract.Presenter, LogActivityInteractor.LogActivityCallback {

    LogActivityContract.View mView;
    LogActivityInteractor mInteractor;

    public LogActivityPresenter(LogActivityContract.View view) {
        mView = view;
        // Each presenter creates and owns its own interactor.
        mInteractor = new LogActivityInteractor();
    }

    @Override
    public void saveActivity(Date startDate, String activityType, int duration, float distance, int timeZoneOffset, String appVersion) {
        // Progress is shown before the request starts; both callbacks hide it again.
        mView.showProgress();

        mInteractor.saveActivity(
                FormatUtils.formatDatetime(startDate),
                activityType,
                duration,
                distance,
                timeZoneOffset,
                appVersion,
                this);
    }


    @Override
    public void detachView() {
        // After this, both callbacks do nothing, so a reply that arrives after the screen is
        // destroyed is ignored.
        mView = null;
    }

    @Override
    public void onSuccess(SaveResponse.ActivitySavedPayload activitySaved) {
        if (mView != null) {
            mView.hideProgress();
            mView.showSuccess(activitySaved);
        }
    }

    @Override
    public void onError(String error) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(error);
        }
    }
}
