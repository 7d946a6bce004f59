/*
 * Starts winner loads through the interactor with itself as callback, showing progress first, and
 * forwards the outcome to the view. After detachView sets mView to null, new requests are skipped
 * and late callbacks are dropped.
 */
package com.belnera.tempo.modules.winners;

import com.belnera.tempo.model.Winner;

import java.util.List;

public class WinnersPresenter implements WinnersContract.Presenter, WinnersInteractor.WinnersCallback{

    WinnersContract.View mView;
    WinnersInteractor mInteractor;

    public WinnersPresenter(WinnersContract.View view){
        mView = view;
        mInteractor = new WinnersInteractor();
    }

    @Override
    public void getOlympicWinners(int id) {
        // With no view attached, no request is made at all.
        if(mView!=null){
            mView.showProgress();
            mInteractor.getOlympicsWinners(id, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Winner> winners) {
        if(mView!=null){
            mView.hideProgress();
            mView.showResults(winners);
        }
    }

    @Override
    public void onError(String message) {
        if(mView!=null){
            mView.hideProgress();
            mView.showError(message);
        }
    }
}
