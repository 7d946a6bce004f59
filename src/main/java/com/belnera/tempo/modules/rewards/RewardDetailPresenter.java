/*
 * Passes each view request to RewardDetailInteractor with itself as the callback, and forwards
 * each interactor result to the view. Every entry point and callback checks mView first. So after
 * detachView, requests are ignored and late results are dropped.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.Reward;

public class RewardDetailPresenter implements RewardDetailContract.Presenter, RewardDetailInteractor.LoadRewardDetailCallback {

    RewardDetailContract.View mView;
    RewardDetailInteractor mInteractor;

    public RewardDetailPresenter(RewardDetailContract.View view) {
        mView = view;
        // Each presenter creates its own interactor.
        mInteractor = new RewardDetailInteractor();
    }

    @Override
    public void getRewardDetail(int rewardId) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getRewardDetail(rewardId, this);
        }
    }

    @Override
    public void getRedemptionDetail(int rewardRedemptionId) {
        if (mView != null) {
            mView.showProgress();
            mInteractor.getRedemptionDetail(rewardRedemptionId, this);
        }
    }

    /**
     * Uses the redeem dialog instead of the page progress bar, so only the redeem callbacks hide
     * it.
     */
    @Override
    public void redeem(int rewardId) {
        if (mView != null) {
            mView.showRedeemProgress();
            mInteractor.redeem(rewardId, this);
        }
    }

    /**
     * Favourite changes show no progress and get no callback.
     */
    @Override
    public void saveFav(int rewardId) {
        if (mView != null) {
            mInteractor.saveFav(rewardId);
        }
    }

    @Override
    public void deleteFav(int rewardId) {
        if (mView != null) {
            mInteractor.deleteFav(rewardId);
        }
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onSuccess(Reward reward) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResult(reward);
        }
    }

    @Override
    public void onSuccess(Redemption redemption) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResult(redemption);
        }
    }

    @Override
    public void onNetworkError() {
        if (mView != null) {
            mView.hideProgress();
            mView.hideRedeemProgress();
            mView.showNetworkError();
        }
    }

    @Override
    public void onServerError() {
        if (mView != null) {
            mView.hideProgress();
            mView.hideRedeemProgress();
            mView.showServerError();
        }
    }

    @Override
    public void onRedeemSuccess(Redemption redemption) {
        if (mView != null) {
            mView.hideRedeemProgress();
            mView.showRedeemSuccess(redemption);
        }
    }

    @Override
    public void onRedeemFailure(String errorMessage) {
        if (mView != null) {
            mView.hideRedeemProgress();
            mView.showRedeemFailure(errorMessage);
        }
    }
}
