/*
 * Mediates between the ranking view and SingleRankingInteractor for company, olympic and area
 * rankings, each in plain and search form. Every request method does nothing once the view has
 * been detached. For page 1 it shows the progress spinner and clears the list before delegating,
 * so that later pages append to it. The presenter passes itself as the interactor's callback and
 * forwards results or errors to the view.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.model.SingleRanking;

public class SingleRankingPresenter implements SingleRankingContract.Presenter, SingleRankingInteractor.SingleRankingCallback{

    SingleRankingContract.View mView;
    SingleRankingInteractor mInteractor;

    public SingleRankingPresenter(SingleRankingContract.View view){
        mView = view;
        mInteractor = new SingleRankingInteractor();
    }

    @Override
    public void getOlympicsRankingByUser(int olympicId, int page) {
        if(mView != null){
            // Page 1 starts a fresh list, while later pages are appended by the view's showResults
            // without clearing; the other five request methods follow the same pattern.
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.getOlympicRankingByUser(olympicId, page, this);
        }
    }

    @Override
    public void searchOlympicsRankingByUser(int olympicId, String query, int page) {
        if(mView != null){
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.searchOlympicRankingByUser(olympicId, query, page, this);
        }
    }

    @Override
    public void getCompanyRankingByUser(int companyId, int page) {
        if(mView != null){
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.getCompanyRankingByUser(companyId, page, this);
        }
    }

    @Override
    public void searchCompanyRankingByUser(int companyId, String query, int page) {
        if(mView != null){
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.searchCompanyRankingByUser(companyId, query, page, this);
        }
    }

    @Override
    public void getAreaRanking(int areaId, int page) {
        if(mView != null){
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.getAreaRanking(areaId, page, this);
        }
    }

    @Override
    public void searchAreaRanking(int areaId, String query, int page) {
        if(mView != null){
            if(page == 1) {
                mView.showProgress();
                mView.clearResults();
            }
            mInteractor.searchAreaRanking(areaId, query, page, this);
        }
    }

    @Override
    public void detachView(){
        // After this, request methods do nothing, and the null checks in onSuccess and onError
        // drop any responses still pending.
        mView = null;
    }

    @Override
    public void onSuccess(SingleRanking ranking) {
        // Rows reach the view before the unit, and progress is hidden on both success and error.
        if(mView != null) {
            mView.hideProgress();
            mView.showResults(ranking.getRows());
            mView.setUnit(ranking.getUnit());
        }
    }

    @Override
    public void onError(String message) {
        if(mView != null) {
            mView.hideProgress();
            mView.showError(message);
        }
    }
}
