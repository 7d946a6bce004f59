/*
 * Sends reward, redemption and category requests to the rewards API with Retrofit, each
 * asynchronously through enqueue. Each response becomes at most one call on a callback supplied by
 * the caller. The constructor builds the client and reads the user id from the first User stored
 * in Realm, along with the logged-in token. Transport failures map to onServerError, while a body
 * whose own flag reports no success maps to onNetworkError. Categories are not handed back to any
 * caller but written as JSON to preferences.
 */
package com.belnera.tempo.modules.rewards;

import android.content.Context;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.RedemptionsResponse;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.home.RewardsResponse;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RewardsInteractor {

    private static final String TAG = RewardsInteractor.class.getSimpleName();

    int mUserID;
    /**
     * The token is read once, at construction, and used by loadOutlet and both store loaders;
     * loadRedemptions and loadCategories fetch it again on each call.
     */
    String mToken;

    BelneraAPI mAPIClient;

    public RewardsInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rewards-api.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        mAPIClient = retrofit.create(BelneraAPI.class);
        // findFirst returns null when no User is stored, so a user must be saved in Realm before
        // this class is created.
        Realm realm = Realm.getDefaultInstance();
        try {
            mUserID = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }
        mToken = User.getLoggedUserToken();
    }

    public void loadOutlet(final int page, final LoadRewardsCallback callback) {
        Call<RewardsResponse> call = mAPIClient.getOutlet(mToken, page);
        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {
                // Only a successful HTTP status with a parsed body reaches the callback; any other
                // response calls none of its methods.
                if (response.isSuccessful() && response.body() != null) {
                    List<Reward> rewards = response.body().getPayload();
                    if (rewards != null && !rewards.isEmpty()) {
                        callback.onSuccess(rewards);
                    } else {
                        // An empty or null list past page 1 ends paging without any call; only an
                        // empty first page is reported. Example: page 3 returning an empty list
                        // calls nothing, while page 1 calls onEmptyResponse.
                        if (page == 1) {
                            callback.onEmptyResponse();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable t) {
                // Retrofit calls onFailure for I/O errors and for failures while building the
                // request or converting the response, and all of these are reported as server
                // errors here.
                callback.onServerError();
                t.printStackTrace();
            }
        });
    }

    public void loadStore(final int page, final LoadRewardsCallback callback) {
        Call<RewardsResponse> call = mAPIClient.getAllRewards(mToken, page);
        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {
                Util.log("rewards", response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    Util.log("rewards", new Gson().toJson(response.body()));
                    // Here the body's own success flag decides, and a successful flag passes the
                    // payload on even when it is empty, so the view can tell from an empty page
                    // that the list has ended.
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onNetworkError();
                    }
                } else {
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable t) {
                callback.onServerError();
                t.printStackTrace();
            }
        });
    }

    /**
     * Handled the same way as loadStore, except that the category id is sent so the API returns
     * only that category.
     */
    public void loadStoreByCategory(int categoryId, int page, final LoadRewardsCallback callback) {
        Util.log(TAG, "Loading category " + categoryId + " page " + page);
        Call<RewardsResponse> call = mAPIClient.getRewardsByCategory(mToken, categoryId, page);
        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Util.log("rewards", new Gson().toJson(response.body()));
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onNetworkError();
                    }
                } else {
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable t) {
                callback.onServerError();
                t.printStackTrace();
            }
        });
    }

    public void loadRedemptions(final int page, final LoadRedemptionsCallback callback) {
        Call<RedemptionsResponse> call = mAPIClient.getRedemptions(User.getLoggedUserToken(), page);
        call.enqueue(new Callback<RedemptionsResponse>() {
            @Override
            public void onResponse(Call<RedemptionsResponse> call, Response<RedemptionsResponse> response) {
                // This logs before the success check, so the body may be null here; Gson then
                // writes "null".
                Util.log("rewards", new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    List<Redemption> rewards = response.body().getPayload();
                    if (rewards != null && !rewards.isEmpty()) {
                        callback.onSuccess(rewards);
                    } else {
                        if (page == 1) {
                            callback.onEmptyResponse();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RedemptionsResponse> call, Throwable t) {
                callback.onServerError();
                t.printStackTrace();
            }
        });
    }

    /**
     * Nothing is returned to the caller. On success the category list is stored as JSON under
     * "reward_categories", replacing any earlier copy. A failure only logs, so the stored copy
     * stays as it was.
     */
    public void loadCategories(final Context context) {
        Call<RewardsCategoriesResponse> call = mAPIClient.getRewardCategories(User.getLoggedUserToken());
        call.enqueue(new Callback<RewardsCategoriesResponse>() {
            @Override
            public void onResponse(Call<RewardsCategoriesResponse> call, Response<RewardsCategoriesResponse> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    Util.log("Categories", new Gson().toJson(response.body()));
                    if (response.body().getPayload() != null) {
                        PrefUtils.putString(context, "reward_categories", new Gson().toJson(response.body().getPayload()));
                    }
                }
            }

            @Override
            public void onFailure(Call<RewardsCategoriesResponse> call, Throwable t) {
                Util.log("Categories", "onFailure");
            }
        });
    }

    /**
     * Implemented by RewardsPresenter. Retrofit on Android delivers these calls on the main thread
     * by default, so implementations may touch views directly.
     */
    public interface LoadRewardsCallback {
        void onSuccess(List<Reward> news);

        void onNetworkError();

        void onServerError();

        void onEmptyResponse();
    }

    /**
     * Has the same four outcomes as LoadRewardsCallback, but carries lists of Redemption.
     */
    public interface LoadRedemptionsCallback {
        void onSuccess(List<Redemption> redemptions);

        void onNetworkError();

        void onServerError();

        void onEmptyResponse();
    }

}
