/*
 * Data source for challenges that reports each result through a listener: a list, one challenge,
 * or a registration outcome.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Challenge;

import java.util.List;

public interface IChallengeInteractor {

    interface OnChallengeListRetreivedListener {

        void onSuccess(List<Challenge> list);

        void onError();

        void onEmpty();

    }

    interface OnChallengeRetreivedListener {

        void onSuccess(Challenge mChallenge);

        void onError();
    }

    interface OnChallengeRegisterListener {

        void onRegisterSuccess();

        void onRegisterError();

    }

    void getAllChallenges(OnChallengeListRetreivedListener listener);

    void getChallenge(int id, OnChallengeRetreivedListener listener);

    /**
     * register takes a user id and preRegister a challenge id; both report through the same
     * listener type.
     */
    void register(int userId, OnChallengeRegisterListener listener);

    void preRegister(int challengeId, OnChallengeRegisterListener listener);

}
