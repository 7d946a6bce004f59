/*
 * Loads the achievements of a user, an area or the company, and a user's event trophies.
 */
package com.belnera.tempo.modules.achievements;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.AchievementsResponse;
import com.belnera.tempo.model.Achievement;
import com.belnera.tempo.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each public method sends the logged user's token and, except for the company, an id through
 * mAPIClient, then hands the asynchronous reply to an adapter built by answer, so all four report
 * through the same AchievementsCallback contract.
 */
public class AchievementsInteractor extends BaseInteractor {

    /**
     * Exactly one of the two methods runs per request; onError gets null for a network failure, a
     * non-2xx reply or an empty body.
     */
    public interface AchievementsCallback {
        void onSuccess(List<Achievement> achievements);

        void onError(String message);
    }

    public void getUserAchievements(int userId, AchievementsCallback callback) {
        mAPIClient.getUserAchivements(User.getLoggedUserToken(), userId).enqueue(answer(callback));
    }

    public void getUserEventTrophies(int userId, AchievementsCallback callback) {
        mAPIClient.getUserEventTrophies(User.getLoggedUserToken(), userId).enqueue(answer(callback));
    }

    public void getAreaAchievements(int areaId, AchievementsCallback callback) {
        mAPIClient.getAreaAchievements(User.getLoggedUserToken(), areaId).enqueue(answer(callback));
    }

    public void getCompanyAchievements(AchievementsCallback callback) {
        mAPIClient.getCompanyAchievements(User.getLoggedUserToken()).enqueue(answer(callback));
    }

    private Callback<AchievementsResponse> answer(final AchievementsCallback callback) {
        return new Callback<AchievementsResponse>() {
            @Override
            public void onResponse(Call<AchievementsResponse> call, Response<AchievementsResponse> response) {
                // A 2xx status alone is not enough: the body's success flag and a non-null payload
                // are also required. A reply with success true but no payload therefore reaches
                // onError with the backend's message, which is null when the reply had no error
                // object.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess() && response.body().getPayload() != null) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<AchievementsResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        };
    }
}
