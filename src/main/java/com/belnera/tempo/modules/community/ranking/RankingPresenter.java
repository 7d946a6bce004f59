/*
 * Connects a ranking view to RankingInteractor. Load requests go out only while a view is
 * attached, and each interactor callback is forwarded to the view only while it is attached.
 * detachView clears the view, so replies that arrive later are dropped.
 */
package com.belnera.tempo.modules.community.ranking;

import java.util.List;

public class RankingPresenter implements RankingContract.Presenter, RankingInteractor.RankingCallback {
    RankingContract.View mView;
    RankingInteractor mInteractor;

    public RankingPresenter(RankingContract.View view){
        this.mView = view;
        mInteractor = new RankingInteractor();
    }

    @Override
    public void loadRankingAll(int page) {
        if (mView != null){
            // Progress is shown only for the first page, so later pages load without it.
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.getRankingAll(page, this);
        }
    }

    @Override
    public void loadRankingFriends(int page) {
        if (mView != null){
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.getRankingFriends(page, this);
        }
    }

    @Override
    public void getUserRank() {
        if (mView != null) {
            mInteractor.getUserRank(this);
        }
    }

    @Override
    public void detachView() {
        // Requests already in flight are not cancelled; their callbacks later find mView null and
        // do nothing.
        this.mView = null;
    }

    @Override
    public void onSuccess(List<RankingUser> results) {
        if (mView != null){
            mView.hideProgress();
            mView.showRanking(results);
        }
    }

    @Override
    public void onSuccessRank(RankingUser rankingUser) {
        if (mView != null){
            mView.showUserRank(rankingUser);
        }
    }

    @Override
    public void onNetworkError() {
        if (mView != null){
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onServerError() {
        if (mView != null){
            mView.hideProgress();
            // Server errors reach the view through the same method as network errors.
            mView.showNetworkError();
        }
    }

    @Override
    public void onEmpty() {
        if (mView != null){
            mView.hideProgress();
            mView.showEmptyState();
        }
    }
}
