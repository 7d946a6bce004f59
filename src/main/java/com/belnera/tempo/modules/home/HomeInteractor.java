/*
 * Fetches the three home screen sections from the backend through a Retrofit client with Gson
 * conversion and hands the results to a HomeCallback. The constructor builds the client and reads
 * the id of the first User stored in Realm. Each request sends that id along with the logged-in
 * user's token. Each load method enqueues an asynchronous call, so results arrive later on the
 * callback. A load succeeds only when the HTTP response is successful, its body is non-null and
 * the body reports success; any other outcome, including a network failure, ends in onError.
 */
package com.belnera.tempo.modules.home;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.Recent;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeResponse;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeInteractor {

    private static final String TAG = HomeInteractor.class.getSimpleName();
    int mUserId;

    BelneraAPI mApiClient;

    public HomeInteractor() {

        // The client is built once per interactor and reused for all three loads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mApiClient = retrofit.create(BelneraAPI.class);

        // Reads the user id once and closes the Realm instance right away, so only the int is
        // kept. This needs at least one stored User.
        Realm realm = Realm.getDefaultInstance();
        mUserId = realm.where(User.class).findFirst().getId();
        realm.close();

    }

    public void loadChallenge(HomeCallback callback) {

        // The request carries the cached user id and the token fetched at the moment of the call.
        Call<ChallengeResponse> call = mApiClient.getLastChallenge(mUserId, User.getLoggedUserToken());
        call.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                Util.log(TAG, response.toString());
                // An HTTP failure or empty body gives onError. A body whose isSuccess is false
                // also gives onError. Otherwise its challenge payload is passed to
                // onChallengeRetreived.
                if(response.isSuccessful() && response.body() != null) {

                    Util.log(TAG, new Gson().toJson(response.body()));

                    if(response.body().isSuccess()) {
                        Challenge challenge = response.body().payload;

                        callback.onChallengeRetreived(challenge);

                    } else {

                        callback.onError();
                    }


                } else {
                    Util.log(TAG, "Unsuccessful response");
                    callback.onError();
                }


            }

            // Network errors and response conversion failures arrive here and are reported the
            // same way as a rejected response.
            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                Util.log(TAG, "onFailure loadChallenge");

                callback.onError();
            }
        });
    }

    /**
     * Uses the same three-way handling as loadChallenge, but the payload is the list from
     * getPayload. An empty list still goes to onRecentRetreived, because this class does not call
     * onRecentsEmpty.
     */
    public void loadRecent(HomeCallback callback) {
        Call<RecentResponse> call = mApiClient.getHomeRecent(mUserId, User.getLoggedUserToken());
        call.enqueue(new Callback<RecentResponse>() {
            @Override
            public void onResponse(Call<RecentResponse> call, Response<RecentResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    if(response.body().isSuccess()) {
                        Util.log(TAG, new Gson().toJson(response.body().getPayload()));

                        List<Recent> recents = response.body().getPayload();
                        callback.onRecentRetreived(recents);

                    } else {
                        callback.onError();
                    }
                } else {
                    Util.log(TAG, "Unsuccessful response on loadRecent");
                    Util.log(TAG, new Gson().toJson(response));

                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<RecentResponse> call, Throwable t) {
                Util.log(TAG, "onFailure loadRecent");

                callback.onError();
            }
        });
    }

    /**
     * Mirrors loadRecent for the rewards list, passing the payload to onRewardsRetreived.
     */
    public void loadRewards(HomeCallback callback) {
        Util.log(TAG, "Loading rewards");

        Call<RewardsResponse> call = mApiClient.getHomeRewards(mUserId, User.getLoggedUserToken());
        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {

                if(response.isSuccessful() && response.body() != null) {
                    if(response.body().isSuccess()) {
                        Util.log(TAG, new Gson().toJson(response.body().getPayload()));

                        List<Reward> rewards = response.body().getPayload();

                        callback.onRewardsRetreived(rewards);
                        
                    } else {
                        callback.onError();
                    }
                } else {
                    Util.log(TAG, "Unsuccessful response on loadRewards");
                    Util.log(TAG, new Gson().toJson(response));

                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable t) {
                Util.log(TAG, "onFailure loadRewards");

                callback.onError();
            }
        });
    }

    /**
     * Receives the results of the load methods. Each enqueued call ends in one retrieval method or
     * in onError.
     */
    public interface HomeCallback {
        void onRecentRetreived(List<Recent> recents);
        void onRecentsEmpty();

        void onRewardsRetreived(List<Reward> rewards);
        
        void onChallengeRetreived(Challenge challenge);

        void onError();
        
    }
}
