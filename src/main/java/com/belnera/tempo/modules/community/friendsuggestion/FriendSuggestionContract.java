/*
 * Pairs the friend suggestion view, which shows progress and user results, with a presenter that
 * fetches suggestions and follows or unfollows users by id.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import com.belnera.tempo.BasePresenter;
import com.belnera.tempo.model.User;

import java.util.List;

public interface FriendSuggestionContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showResults(List<User> results);

    }

    interface Presenter extends BasePresenter {
        void getSuggested();

        void follow(int userId);

        void unfollow(int userId);
    }
}
