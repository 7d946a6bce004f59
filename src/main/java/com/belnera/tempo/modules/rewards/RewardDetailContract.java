/*
 * Defines both sides of the reward detail screen. The View methods are what the presenter calls to
 * show progress, results and errors. The Presenter methods are the requests the view makes,
 * including redeeming and favourites.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.Reward;

public interface RewardDetailContract {
    interface View {

        void showProgress();

        void hideProgress();

        /**
         * The two showResult overloads separate a reward detail from a redemption detail.
         */
        void showResult(Reward reward);

        void showResult(Redemption redemption);

        void showNetworkError();

        void showServerError();

        void showRedeemProgress();

        void hideRedeemProgress();

        void showRedeemSuccess(Redemption redemption);

        void showRedeemFailure(String errorMessage);
    }


    /**
     * detachView comes from BasePresenter; the activity calls it in onDestroy.
     */
    interface Presenter extends BasePresenter {

        void getRewardDetail(int rewardId);

        void getRedemptionDetail(int rewardRedemptionId);

        void redeem(int rewardId);

        void saveFav(int rewardId);

        void deleteFav(int rewardId);
    }
}
