/*
 * Pairs the rewards screen with its presenter: the presenter requests pages of rewards, and the
 * view receives progress, result, empty-state and error calls in return.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Reward;

import java.util.List;

public interface RewardsContract {

    interface View {

        void showProgress();

        void hideProgress();

        void showResults(List<Reward> news);

        void clearResults();

        void showNetworkError();

        void showEmptyState();

        void showServerError();
    }

    interface Presenter extends BasePresenter {

        void getOutlet(int page);

        /**
         * A categoryId of 0 means all rewards; pages start at 1.
         */
        void getStoreByCategory(int categoryId, int page);
    }
}
