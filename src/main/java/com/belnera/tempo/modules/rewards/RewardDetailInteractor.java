/*
 * Sends the reward detail, redemption detail, redeem and favourite requests with Retrofit. As in
 * RewardsInteractor, a transport failure or an HTTP error maps to onServerError, and a body whose
 * own flag reports no success maps to onNetworkError; a refused redeem passes the server's message
 * on through onRedeemFailure.
 */
package com.belnera.tempo.modules.rewards;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RewardDetailInteractor {

    private static final String TAG = RewardDetailInteractor.class.getSimpleName();

    BelneraAPI mAPIClient;

    public RewardDetailInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rewards-api.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        mAPIClient = retrofit.create(BelneraAPI.class);
    }

    public void getRewardDetail(int rewardId, final LoadRewardDetailCallback callback) {
        Call<RewardResponse> call = mAPIClient.getRewardDetail(User.getLoggedUserToken(), rewardId);
        call.enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onServerError();
                } else if (response.body().isSuccess() && response.body().getPayload() != null) {
                    callback.onSuccess(response.body().getPayload());
                } else {
                    callback.onNetworkError();
                }
            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onServerError();
            }
        });
    }

    public void getRedemptionDetail(int redemptionId, final LoadRewardDetailCallback callback) {
        Call<RedemptionResponse> call = mAPIClient.getRedemptionDetail(User.getLoggedUserToken(), redemptionId);
        call.enqueue(new Callback<RedemptionResponse>() {
            @Override
            public void onResponse(Call<RedemptionResponse> call, Response<RedemptionResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onServerError();
                } else if (response.body().isSuccess() && response.body().getPayload() != null) {
                    callback.onSuccess(response.body().getPayload());
                } else {
                    callback.onNetworkError();
                }
            }

            @Override
            public void onFailure(Call<RedemptionResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onServerError();
            }
        });
    }

    public void redeem(int rewardId, final LoadRewardDetailCallback callback) {
        Call<RedemptionResponse> call = mAPIClient.redeemReward(User.getLoggedUserToken(), rewardId, "android");
        call.enqueue(new Callback<RedemptionResponse>() {
            @Override
            public void onResponse(Call<RedemptionResponse> call, Response<RedemptionResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onServerError();
                } else {
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess()) {
                        callback.onRedeemSuccess(response.body().getPayload());
                    } else {
                        callback.onRedeemFailure(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RedemptionResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onServerError();
            }
        });
    }

    public void saveFav(int rewardId) {
        mAPIClient.saveFavReward(User.getLoggedUserToken(), rewardId).enqueue(mFavCallback);
    }

    public void deleteFav(int rewardId) {
        mAPIClient.deleteFavReward(User.getLoggedUserToken(), rewardId).enqueue(mFavCallback);
    }

    /**
     * Favourite changes only log their outcome.
     */
    private final Callback<MyResponse> mFavCallback = new Callback<MyResponse>() {
        @Override
        public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
            Util.log(TAG, response.toString());
        }

        @Override
        public void onFailure(Call<MyResponse> call, Throwable t) {
            Util.log(TAG, "Favourite onFailure");
        }
    };

    /**
     * Implemented by RewardDetailPresenter.
     */
    public interface LoadRewardDetailCallback {
        void onSuccess(Reward reward);

        void onSuccess(Redemption redemption);

        void onNetworkError();

        void onServerError();

        void onRedeemSuccess(Redemption redemption);

        void onRedeemFailure(String errorMessage);
    }
}
