/*
 * Defines the home screen's view and presenter contract. The presenter exposes three independent
 * loads (challenge, recent and rewards). The view receives progress changes, per-section shimmer
 * hiding, the loaded data, an empty-recent case and an error state.
 */
package com.belnera.tempo.modules.home;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.Recent;
import com.belnera.tempo.model.Reward;

import java.util.List;

public interface HomeContract {

    interface View {

        void showProgress();
        void hideProgress();

        void hideShimmerRecent();
        void hideShimmerRewards();
        void hideShimmerChallenge();

        void showRecent(List<Recent> data);
        void showEmptyRecent();

        void showRewards(List<Reward> data);
        void showChallenge(Challenge challenge);

        void showErrorState();

    }

    /**
     * HomePresenter implements detachView from BasePresenter alongside these three loads.
     */
    interface Presenter extends BasePresenter {

        void loadChallenge();
        void loadRecent();
        void loadRewards();

    }

}
