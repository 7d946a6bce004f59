/*
 * Mediates between the area ranking view and the interactor. Each of the four request methods
 * shows the refresh spinner for page 1 only, then forwards to the matching interactor call with
 * itself as the callback. A result hides the spinner, sets the two unit labels and passes the rows
 * to the view. An error hides the spinner and passes the message on. After detachView, mView is
 * null, so every request and callback is skipped.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.model.AreaRanking;

public class AreaRankingPresenter implements AreaRankingContract.Presenter, AreaRankingInteractor.AreaRankingCallback{

    AreaRankingContract.View mView;
    AreaRankingInteractor mInteractor;

    public AreaRankingPresenter(AreaRankingContract.View view) {
        mView = view;
        mInteractor = new AreaRankingInteractor();
    }

    @Override
    public void getOlympicRankingByArea(int areaId, int page) {
        // Later pages load without the spinner, so only the first page shows it.
        if (mView != null) {
            if (page == 1)
                mView.showProgress();
            mInteractor.getOlympicRankingByArea(areaId, page, this);
        }
    }

    @Override
    public void searchOlympicRankingByArea(int areaId, String query, int page) {
        if (mView != null) {
            if (page == 1)
                mView.showProgress();
            mInteractor.searchOlympicRankingByArea(areaId, query, page, this);
        }
    }

    @Override
    public void getCompanyRankingByArea(int areaId, int page) {
        if (mView != null) {
            if (page == 1)
                mView.showProgress();
            mInteractor.getCompanyRankingByArea(areaId, page, this);
        }
    }

    @Override
    public void searchCompanyRankingByArea(int areaId, String query, int page) {
        if (mView != null) {
            if (page == 1)
                mView.showProgress();
            mInteractor.searchCompanyRankingByArea(areaId, query, page, this);
        }
    }

    @Override
    public void onSuccess(AreaRanking ranking) {
        if (mView != null) {
            mView.hideProgress();
            // The units are set on every page, not only the first.
            mView.setUnits(ranking.getUnit1(), ranking.getUnit2());
            mView.showResults(ranking.getRows());
        }
    }

    @Override
    public void onError(String message) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(message);
        }
    }

    /**
     * Called from the fragment's onDestroy; requests already enqueued still finish, but their
     * results are dropped.
     */
    @Override
    public void detachView() {
        mView = null;
    }
}
