/*
 * Sits between the detail view and the interactor. The load, register and leave requests each
 * check that a view is attached before calling the interactor. The interactor answers through the
 * two callback interfaces, and each callback reaches the view only while it is still attached.
 * detachView nulls the view, so responses that arrive afterwards are dropped.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.model.Olympics;

public class OlympicsDetailPresenter implements OlympicDetailContract.Presenter,
        OlympicDetailInteractor.OlympicDetailCallback, OlympicDetailInteractor.RegisterCallback {

    /**
     * Null after detachView; every method checks it before use.
     */
    OlympicDetailContract.View mView;
    OlympicDetailInteractor mInteractor;

    public OlympicsDetailPresenter(OlympicDetailContract.View view) {
        mView = view;
        mInteractor = new OlympicDetailInteractor();
    }

    @Override
    public void getOlympic(int olympicsId) {
        // Once detached, no request is sent at all.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getOlympicDetail(olympicsId, this);
        }
    }

    @Override
    public void register(int olympicId) {
        if (mView != null) {
            mView.showRegisterProgress();
            mInteractor.register(olympicId, this);
        }
    }

    @Override
    public void leave(int olympicId) {
        if (mView != null) {
            // Leave shows no progress indicator, yet onLeaveSuccess still calls
            // hideRegisterProgress, which is harmless when nothing is showing.
            mInteractor.leave(olympicId, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Called by the interactor when loading finishes; the view may have been detached in the
     * meantime, hence the check.
     */
    @Override
    public void onSuccess(Olympics olympics) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResult(olympics);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(errorMessage);
        }
    }

    @Override
    public void onRegisterSuccess() {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showRegisterSuccess();
        }
    }

    /**
     * Registration errors use the same showError as load errors, so a null message also shows the
     * view's default text.
     */
    @Override
    public void onRegisterError(String errorMessage) {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showError(errorMessage);
        }
    }

    @Override
    public void onLeaveSuccess() {
        if (mView != null) {
            mView.hideRegisterProgress();
            mView.showLeaveSuccess();
        }
    }
}
