/*
 * Contract for a redemptions list screen: its presenter loads redemptions for an int type and
 * drives the view's results, progress, error and empty states.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Redemption;

import java.util.List;

public interface RedemptionsContract {
    interface View {
        void showResults(List<Redemption> results);
        void clearResults();
        void showProgress();
        void hideProgress();
        void showNetworkError();
        void showServerError();
        void showEmptyState();
    }

    interface Presenter extends BasePresenter {
        void getRedemptions(int type);
    }
}
