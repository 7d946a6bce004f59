/*
 * Wraps the challenge HTTP endpoints in asynchronous calls that report back only through listener
 * callbacks. Each constructor reads the id of the first stored User from the default Realm and
 * builds a Retrofit client with a Gson converter. Every request method then sends that cached user
 * id (where the endpoint takes one) and the logged-in token read at call time, enqueues the call,
 * and maps the outcome to exactly one listener method. Nothing is returned to the caller; results
 * arrive later on Retrofit's callback executor, which is the main thread on Android.
 */
package com.belnera.tempo.modules.challenges;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChallengeInteractor implements IChallengeInteractor {

    private static final String TAG = ChallengeInteractor.class.getSimpleName();

    BelneraAPI mClient;
    Retrofit mRetrofit;
    int mUserId;
    /**
     * Set only by the one-argument constructor and otherwise left at 0; the request methods take
     * their challenge id as a parameter instead.
     */
    int mChallengeId;

    public ChallengeInteractor() {
        // Requires at least one User record to be stored already; the first one found supplies the
        // id sent with the requests.
        Realm realm = Realm.getDefaultInstance();
        try {
            mUserId = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl("https://api.example/api/tempo/9/")
                        .addConverterFactory(GsonConverterFactory.create())
                ;
        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
    }

    public ChallengeInteractor(int challengeId) {
        // Apart from storing the challenge id, this builds exactly the same user id and client as
        // the no-argument constructor.
        mChallengeId = challengeId;
        Realm realm = Realm.getDefaultInstance();
        try {
            mUserId = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl("https://api.example/api/tempo/9/")
                        .addConverterFactory(GsonConverterFactory.create())
                ;
        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
    }

    @Override
    public void getAllChallenges(final OnChallengeListRetreivedListener listener) {
        // The token is fetched at the moment of the call, so a token change after construction is
        // picked up, while the user id stays fixed from construction.
        Call<ChallengeListResponse> call = mClient.getChallengesAll(mUserId, User.getLoggedUserToken());
        call.enqueue(new Callback<ChallengeListResponse>() {
            @Override
            public void onResponse(Call<ChallengeListResponse> call, Response<ChallengeListResponse> response) {
                // Only a 2xx status with a parsed body reaches onSuccess or onEmpty; a non-2xx
                // status or a missing body is reported the same way as a network failure.
                if (response.isSuccessful() && response.body() != null) {
                    List<Challenge> results = response.body().payload;
                    // An empty payload is routed to onEmpty rather than to onSuccess with an empty
                    // list, so a listener sees exactly one of onSuccess, onEmpty or onError.
                    if (!results.isEmpty()) {
                        listener.onSuccess(results);
                    } else {
                        listener.onEmpty();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ChallengeListResponse> call, Throwable t) {
                // Transport and conversion failures land here and become the same onError as a bad
                // HTTP status, so listeners cannot tell them apart.
                t.printStackTrace();
                listener.onError();
            }
        });
    }

    @Override
    public void getChallenge(int challengeId, final OnChallengeRetreivedListener listener) {
        // The detail endpoint takes both the user id and the challenge id, unlike preRegister,
        // which sends no user id.
        Call<ChallengeResponse> call = mClient.getChallengeDetail(mUserId, challengeId, User.getLoggedUserToken());
        Util.log(TAG, "Getting details for challenge with id " +challengeId);
        call.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Challenge challenge = response.body().payload;
                    Util.log(TAG, new Gson().toJson(challenge));
                    listener.onSuccess(challenge);
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                t.printStackTrace();
                listener.onError();
            }
        });
    }

    @Override
    public void register(int challengeId, final OnChallengeRegisterListener listener) {
        // The platform is sent as the fixed string "android" with every registration.
        Call<MyResponse> call = mClient.challengeRegister(mUserId, challengeId, "android", User.getLoggedUserToken());

        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                Util.log(TAG, new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    // A 2xx status alone is not enough: the server's own success flag in
                    // MyResponse decides, so a 200 whose isSuccess is false still reports
                    // onRegisterError.
                    if (response.body().isSuccess()) {
                        listener.onRegisterSuccess();
                    } else {
                        listener.onRegisterError();
                    }
                } else {
                    listener.onRegisterError();
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                t.printStackTrace();
                listener.onRegisterError();

            }
        });
    }

    @Override
    public void preRegister(int preChallengeId, final OnChallengeRegisterListener listener) {
        // Sends only the pre-challenge id, platform and token, with no user id, and reuses
        // OnChallengeRegisterListener so callers handle it exactly like register.
        Call<MyResponse> call = mClient.challengePreRegister(preChallengeId, "android", User.getLoggedUserToken());

        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                Util.log(TAG, new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onRegisterSuccess();
                    } else {
                        listener.onRegisterError();
                    }
                } else {
                    listener.onRegisterError();
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                t.printStackTrace();
                listener.onRegisterError();

            }
        });
    }

}
