/*
 * Runs the network requests for following users and for loading lists of users, and reports list
 * results to an OnUsersRetreiveListener. Each request goes through a Retrofit client built once in
 * the constructor and carries the logged-in user's token. A shared page counter, mIndex, starts at
 * 1 and is sent as the page for search and getFacebookFriends; callers advance it with
 * incrementIndex and reset it with clearIndex. All list requests share one callback builder, which
 * turns each response into at most one of onSuccess, onNoResults or onError.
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

public class FollowInteractor implements IFollowInteractor {

    public static final String TAG = SearchUserInteractor.class.getSimpleName();

    BelneraAPI mClient;
    Retrofit mRetrofit;
    /**
     * Holds the latest search so that a new search can cancel it.
     */
    Call<UserResponse> mSearchCall;

    /**
     * Page number, counted from 1.
     */
    int mIndex;

    public FollowInteractor() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create());

        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
        mIndex = 1;
    }

    @Override
    public void followUser(int userID, int userToFollow) {
        // The outcome is only logged. No listener is involved, so the caller never learns whether
        // the follow failed.
        Call<MyResponse> call = mClient.followUser(userID, userToFollow, User.getLoggedUserToken());
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if(response != null)
                    Util.log(TAG, response.toString());
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "Follow User onFailure");
            }
        });
    }

    @Override
    public void unfollowUser(int userID, int userToUnfollow) {
        Call<MyResponse> call = mClient.unfollowUser(userID, userToUnfollow, User.getLoggedUserToken());
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if(response != null)
                    Util.log(TAG, response.toString());
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "Unfollow User onFailure");
            }
        });
    }

    @Override
    public void getSuggested(int userID, final OnUsersRetreiveListener listener) {
        // Unlike the other list calls, no page number is sent here, so mIndex has no effect.
        Call<UserResponse> call = mClient.getRandomSuggested(userID, User.getLoggedUserToken());
        call.enqueue(getCallbak(listener));
    }

    @Override
    public void getFacebookFriends(int userID, final OnUsersRetreiveListener listener) {
        Call<UserResponse> call = mClient.getFbFriends(userID, mIndex, User.getLoggedUserToken());
        call.enqueue(getCallbak(listener));
    }

    @Override
    public void getSearchResult(int userId, String search, final OnUsersRetreiveListener listener) {
        // Cancelling the older search makes its callback's onFailure see isCanceled and return
        // quietly. Only the newest query's results reach the listener.
        if(mSearchCall != null)
            mSearchCall.cancel();

        mSearchCall = mClient.searchUser(userId, search, mIndex, User.getLoggedUserToken());
        mSearchCall.enqueue(getCallbak(listener));

        Util.log(TAG, "Performing search with userI: " + userId + " , search: " + search + " , page: " + mIndex);
    }

    @Override
    public void incrementIndex() {
        mIndex++;
    }

    @Override
    public void clearIndex() {
        mIndex = 1;
    }

    /**
     * Builds the callback shared by every list request. Checks run from outer to inner: the HTTP
     * status, then the body's own success flag, then whether the payload holds any users.
     */
    private Callback<UserResponse> getCallbak(final OnUsersRetreiveListener listener) {
        return new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.e(TAG, response.toString());
                if(response.body() != null) {
                    Util.log(TAG, "Body-> " + new Gson().toJson(response.body()));
                }

                if (response.isSuccessful()) {
                    UserResponse myResponse = response.body();
                    if (myResponse.isSuccess()) {
                        List<User> results = myResponse.payload;
                        if(results != null && !results.isEmpty()) {
                            listener.onSuccess(results);
                        }
                        else {
                            // An empty page after the first means the list has run out, so nothing
                            // is reported; only an empty first page counts as no results. mIndex
                            // is read when the response arrives, not when the request was sent.
                            // For example, with mIndex at 3, an empty payload calls no listener
                            // method.
                            if(mIndex == 1)
                                listener.onNoResults();
                        }
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A cancelled search is expected here and is not shown as an error.
                if (call.isCanceled())
                    return;
                if (t instanceof SocketTimeoutException) {
                    Util.log(TAG, "SockeTimeoutException");
                }
                Util.log(TAG, "onError");
                listener.onError();
            }
        };
    }

}
