/*
 * Links the olympics list view to the list interactor. Each request shows progress and passes the
 * presenter itself to the interactor as the callback. Each answer hides progress, then shows
 * results, the empty state or an error. Every step checks mView, so after detachView new requests
 * are not sent and pending answers are discarded.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.model.Olympics;

import java.util.List;

public class OlympicListPresenter implements OlympicListContract.Presenter, OlympicListInteractor.OlympicsListCallback {

    OlympicListContract.View mView;
    OlympicListInteractor mInteractor;

    public OlympicListPresenter (OlympicListContract.View view) {
        mView = view;
        mInteractor = new OlympicListInteractor();
    }

    @Override
    public void getCurrentOlympics() {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getActiveOlympics(this);
        }
    }

    @Override
    public void getPastOlympics(int page) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getPastOlympics(page, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Olympics> olympics) {
        if (mView != null) {
            mView.hideProgress();
            // An empty list goes to the empty state. Otherwise the empty panel is hidden before
            // the rows are shown, so a panel left from an earlier load does not cover them.
            if (olympics.isEmpty()) {
                mView.showEmpyState();
            } else {
                mView.hideEmptyState();
                mView.showResults(olympics);
            }
        }
    }

    @Override
    public void onError(String message) {
        if (mView != null) {
            mView.hideProgress();
            // The empty panel is hidden on error so the toast is not paired with a leftover
            // "nothing here" message.
            mView.hideEmptyState();
            mView.showError(message);
        }
    }
}
