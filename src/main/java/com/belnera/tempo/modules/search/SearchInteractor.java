/*
 * Sends user-search and follow or unfollow requests to the remote API through Retrofit, always for
 * the logged-in user taken from User's static accessors. searchUser keeps only one search in
 * flight, cancelling the previous one, and maps each answer to one of SearchUserCallback's
 * outcomes. Follow and unfollow requests are fire-and-forget, and their answers are only logged.
 * Retrofit delivers the callbacks asynchronously, so callers must cope with answers that arrive
 * after the screen is gone.
 */
package com.belnera.tempo.modules.search;

import android.util.Log;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchInteractor {

    private static final String TAG = SearchInteractor.class.getSimpleName();

    Retrofit mRetrofit;
    BelneraAPI mClient;

    /**
     * Outcome of one search page; onNoResults is reported only for page 1.
     */
    public interface SearchUserCallback {

        void onSuccess(List<User> results);

        void onError();

        void onNoResults();

    }

    /**
     * Most recent search request, kept so that the next search can cancel it.
     */
    Call<UserResponse> mSearchCall;

    /**
     * Builds the Retrofit client once per interactor, with Gson turning JSON bodies into response
     * classes such as UserResponse.
     */
    public SearchInteractor() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
    }

    public void searchUser(String search, final int page, final SearchUserCallback callback) {
        // Cancelling the earlier request stops a slow answer for "abc" from reaching onResponse
        // after the answer for a newer "abcd".
        if (mSearchCall != null) {
            mSearchCall.cancel();
        }
        mSearchCall = mClient.searchUser(
                User.getLoggedUserId(),
                search,
                page,
                User.getLoggedUserToken());
        mSearchCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.e(TAG, response.toString());
                if (response.body() != null) {
                    Util.log(TAG, "Body-> " + new Gson().toJson(response.body()));
                }

                // Only a 2xx status whose body reports success reaches the success or no-results
                // branches.
                if (response.isSuccessful()) {
                    UserResponse myResponse = response.body();
                    if (myResponse.isSuccess()) {
                        List<User> results = myResponse.payload;
                        if (results != null && !results.isEmpty()) {
                            callback.onSuccess(results);
                        } else {
                            // An empty later page just means the list is exhausted, so nothing is
                            // reported and the rows already shown stay; only an empty first page
                            // counts as no results.
                            if (page == 1) {
                                callback.onNoResults();
                            }
                        }

                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Timeouts are logged on their own but, like any other failure, end in onError.
                if (t instanceof SocketTimeoutException) {
                    Util.log(TAG, "SockeTimeoutException");
                }
                Util.log(TAG, "onError");
                callback.onError();
            }
        });

    }


    /**
     * The call is not stored and its answer is only logged, so the caller never learns whether the
     * follow took effect.
     */
    public void followUser(int userToFollow) {
        Call<MyResponse> call = mClient.followUser(
                User.getLoggedUserId(),
                userToFollow,
                User.getLoggedUserToken());
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (response != null) {
                    Util.log(TAG, response.toString());
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "Follow User onFailure");

            }
        });
    }

    /**
     * Mirrors followUser for the unfollow endpoint; the parameter is the ID of the user to
     * unfollow.
     */
    public void unfollowUser(int userToFollow) {
        Call<MyResponse> call = mClient.unfollowUser(
                User.getLoggedUserId(),
                userToFollow,
                User.getLoggedUserToken());
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (response != null) {
                    Util.log(TAG, response.toString());
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "Unfollow User onFailure");

            }
        });
    }


}
