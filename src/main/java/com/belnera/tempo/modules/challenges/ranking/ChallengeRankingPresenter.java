/*
 * Takes ranking and search requests from a ranking view, forwards them to the interactor with
 * itself as the listener, and turns the listener calls into view updates. A first-page request
 * clears the list and shows progress; later pages are appended without either. Every reply hides
 * progress before showing results, the error or the empty state. onDestroy drops the view, so
 * replies arriving afterwards are ignored.
 */
package com.belnera.tempo.modules.challenges.ranking;

import com.belnera.tempo.utils.Util;

import java.util.List;

public class ChallengeRankingPresenter implements IChallengeRankingPresenter, IChallengeRankingInteractor.OnRankingRetreivedListener {
    private static final String TAG = ChallengeRankingPresenter.class.getSimpleName();
    IRankingView mView;
    IChallengeRankingInteractor mInteractor;
    int mUserId;

    public ChallengeRankingPresenter(IRankingView view) {
        mView = view;
        mInteractor = new ChallengeRankingInteractor();
    }

    @Override
    public void getGlobalRanking(int challengeId, int page, String gender) {
        Util.log(TAG, "getGlobalRanking " + page);
        // With no view attached, the request is not sent at all.
        if (mView != null) {
            // Page 1 starts a fresh list; pages 2 and up add to the rows already shown.
            if (page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getGlobalRanking(challengeId, page, gender, this);
        }
    }

    @Override
    public void getFriendsRanking(int challengeId, int page, String gender) {
        Util.log(TAG, "getFriendsRanking " + page);
        if (mView != null) {
            if (page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.getFriendsRanking(challengeId, page, gender, this);
        }
    }

    @Override
    public void searchGlobalRanking(int challengeId, String search, int page, String gender) {
        Util.log(TAG, "searchGlobalRanking " + search + " " + page);
        if (mView != null) {
            // A search that starts at page 1 also replaces the current rows.
            if (page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.searchGlobalRanking(challengeId, search, page, gender, this);
        }
    }

    @Override
    public void searchFriendsRanking(int challengeId, String search, int page, String gender) {
        Util.log(TAG, "searchFriendsRanking " + search + " " + page);
        if (mView != null) {
            if (page == 1) {
                mView.clearResults();
                mView.showProgress();
            }
            mInteractor.searchFriendsRanking(challengeId, search, page, gender, this);
        }
    }

    @Override
    public void onDestroy() {
        // Pending callbacks check mView and stop at null.
        mView = null;
    }

    @Override
    public void onSuccess(List<UserRanking> results) {
        // Progress is hidden before the rows are shown, for first and later pages alike.
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showError();
        }
    }

    @Override
    public void onEmpty() {
        // Reached only for an empty first page, which the interactor reports as onEmpty.
        if (mView != null) {
            mView.hideProgress();
            mView.showEmpty();
        }
    }
}
