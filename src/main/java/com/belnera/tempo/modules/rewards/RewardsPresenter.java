/*
 * Sits between the view and RewardsInteractor: it turns page requests into interactor calls and
 * implements the interactor's callback itself. Each outcome is forwarded to the view after the
 * progress indicator is hidden. Every view call is guarded by a null check because detachView
 * clears the reference while requests may still be in flight, so responses that arrive late are
 * dropped.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.model.Reward;

import java.util.List;

public class RewardsPresenter implements RewardsContract.Presenter,
        RewardsInteractor.LoadRewardsCallback {

    RewardsContract.View mView;
    RewardsInteractor mInteractor;
    private static final String TAG = RewardsPresenter.class.getSimpleName();

    public RewardsPresenter(RewardsContract.View view) {
        mView = view;
        mInteractor = new RewardsInteractor();
    }

    @Override
    public void getOutlet(int page) {
        if (mView != null) {
            // Only the first page shows the refresh spinner; later pages load behind the list the
            // user is scrolling.
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.loadOutlet(page, this);
        }
    }

    @Override
    public void getStoreByCategory(int categoryId, int page) {
        if (mView != null) {
            if (page == 1) {
                mView.showProgress();
            }
            // Category 0 is the "all rewards" case and goes to the unfiltered store endpoint.
            if (categoryId == 0) {
                mInteractor.loadStore(page, this);
            } else {
                mInteractor.loadStoreByCategory(categoryId, page, this);
            }
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Reward> rewards) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(rewards);
        }

    }

    @Override
    public void onNetworkError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onServerError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showServerError();
        }
    }

    @Override
    public void onEmptyResponse() {
        if (mView != null) {
            mView.hideProgress();
            mView.showEmptyState();
        }
    }
}
