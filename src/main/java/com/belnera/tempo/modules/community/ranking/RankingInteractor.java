/*
 * Fetches monthly ranking data over HTTP and passes each outcome to a RankingCallback. The
 * constructor builds one API client with JSON conversion and reads the logged user's token once.
 * Every request method sends that token. Each request is enqueued asynchronously, and its reply
 * leads to exactly one callback. That callback is a success method, or onEmpty for the friends
 * list only, or onServerError for an unsuccessful HTTP status, a missing body or a body whose
 * success flag is false, or onNetworkError when the call itself fails.
 */
package com.belnera.tempo.modules.community.ranking;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RankingInteractor {
    private static final String TAG = RankingInteractor.class.getSimpleName();
    BelneraAPI mApiClient;
    /**
     * Read once at construction, so this instance never sees a token change made after it was
     * created.
     */
    String mUserToken;

    public RankingInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiClient = retrofit.create(BelneraAPI.class);
        mUserToken = User.getLoggedUserToken();
    }

    public void getRankingAll(final int page, final RankingCallback callback) {
        Call<RankingResponse> call = mApiClient.getMonthlyRankingAll(mUserToken, page);
        call.enqueue(new Callback<RankingResponse>() {
            @Override
            public void onResponse(Call<RankingResponse> call, Response<RankingResponse> response) {
                Util.log(TAG, response.toString());
                // The checks short-circuit left to right, so body() is tested for null before its
                // success flag is read.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // An empty list still goes to onSuccess here, because this query has no
                    // empty-state branch, unlike the friends query.
                    callback.onSuccess(response.body().getPayload());
                    // Serializes the whole body a second time only to log it.
                    Util.log(TAG, new Gson().toJson(response.body()));
                } else {
                    callback.onServerError();
                    Util.log(TAG, "onServerError");
                }
            }

            @Override
            public void onFailure(Call<RankingResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - " + t.getMessage());
                callback.onNetworkError();
            }
        });
    }

    public void getRankingFriends(final int page, final RankingCallback callback) {
        Call<RankingResponse> call = mApiClient.getMonthlyRankingFriends(mUserToken, page);
        call.enqueue(new Callback<RankingResponse>() {
            @Override
            public void onResponse(Call<RankingResponse> call, Response<RankingResponse> response) {
                Util.log(TAG, response.toString());
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Only an empty first page counts as the empty state. For example, page=1 with
                    // [] gives onEmpty, while page=3 with [] gives onSuccess([]).
                    if (response.body().getPayload().isEmpty() && page == 1) {
                        callback.onEmpty();
                    } else {
                        callback.onSuccess(response.body().getPayload());
                    }
                } else {
                    callback.onServerError();
                    Util.log(TAG, "onServerError");
                }
            }

            @Override
            public void onFailure(Call<RankingResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - " + t.getMessage());
                callback.onNetworkError();
            }
        });
    }

    public void getUserRank(final RankingCallback callback) {
        Call<RankingUserResponse> call = mApiClient.getUserMonthlyRank(mUserToken);
        call.enqueue(new Callback<RankingUserResponse>() {
            @Override
            public void onResponse(Call<RankingUserResponse> call, Response<RankingUserResponse> response) {
                Util.log(TAG, response.toString());

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // A single RankingUser is delivered through onSuccessRank, not onSuccess.
                    callback.onSuccessRank(response.body().getPayload());
                } else {
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<RankingUserResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - " + t.getMessage());
                callback.onNetworkError();
            }
        });
    }

    /**
     * One interface serves both the list requests and the single-rank request, so an implementer
     * gets whichever success method matches the call it made.
     */
    public interface RankingCallback {
        void onSuccess(List<RankingUser> results);
        void onSuccessRank(RankingUser rankingUser);
        void onEmpty();
        void onServerError();
        void onNetworkError();
    }
}
