/*
 * Sits between the detail screen and ActivityDetailInteractor. It shows progress, starts the
 * fetch, then hides progress and passes the result or error back. After detachView, requests are
 * not sent and late callbacks are dropped.
 */
package com.belnera.tempo.modules.activitydetail;

import com.belnera.tempo.model.NewsfeedActivity;

public class ActivityDetailPresenter implements ActivityDetailContract.Presenter,
        ActivityDetailInteractor.ActivityDetailCallback{

    ActivityDetailContract.View mView;
    ActivityDetailInteractor mInteractor;

    public ActivityDetailPresenter(ActivityDetailContract.View view) {
        this.mView = view;
        mInteractor = new ActivityDetailInteractor();
    }

    @Override
    public void getActivityDetail(String activityId, int userId) {
        // With no view attached, nothing is requested and progress is not shown.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getActivityDetail(activityId, userId, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(NewsfeedActivity activity) {
        if (mView != null) {
            mView.hideProgress();
            mView.showDetail(activity);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // errorMessage may be null; the view supplies its own fallback text.
        if (mView != null) {
            mView.hideProgress();
            mView.showError(errorMessage);
        }
    }
}
