/*
 * Contract between the feed fragments and their presenter: the presenter is given a View and calls
 * its show and hide methods with each load outcome, while each Presenter method asks for one page
 * of a particular feed.
 */
package com.belnera.tempo.modules.community;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.NewsfeedItem;

import java.util.List;

public interface NewsfeedContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showResults(List<NewsfeedItem> results);
        void clearResults();
        void showNetworkError();
        void showServerError();
        void showEmptyState();
    }

    interface Presenter extends BasePresenter {
        void loadNewsfeed(int page);
        void loadChallenges(int page, int filter);
        void loadUserFeedActivities(int userId, int page);
        void loadUserFeedAll(int userId, int page);
        void loadCompanyFeedFollowing(int page);
        void loadCompanyFeedAll(int page);
        void loadRedemptions(int userId, int page);
    }
}
