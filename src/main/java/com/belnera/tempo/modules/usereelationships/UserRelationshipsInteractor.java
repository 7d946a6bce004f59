/*
 * Fetches one page of a user's followers or following over Retrofit and reports the list to a
 * listener. Both requests share one Callback, built once in the constructor, which forwards a
 * non-null payload to onSuccess and everything else to onError. mListener and mCall are
 * overwritten on each request, so the most recent listener receives the response of any call still
 * in flight.
 */
package com.belnera.tempo.modules.usereelationships;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.interfaces.OnUsersListRetreivedListener;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.UserResponse;
import com.belnera.tempo.utils.Util;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserRelationshipsInteractor{

    private static final String TAG = UserRelationshipsInteractor.class.getSimpleName();

    BelneraAPI mClient;
    OnUsersListRetreivedListener mListener;
    Retrofit mRetrofit;
    Call<UserResponse> mCall;
    Callback<UserResponse> mCallBack;

    public UserRelationshipsInteractor(){
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuilder.build();
        mClient = mRetrofit.create(BelneraAPI.class);

        // A successful HTTP status with a body but a null payload still counts as an error; this
        // callback never calls onEmpty.
        mCallBack = new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Util.log(TAG, "response "+new Gson().toJson(response.body()));
                if(response.isSuccessful() && response.body()!=null){
                    Util.log(TAG, "Followers \n"+new Gson().toJson(response.body().payload));
                    if(response.body().payload!=null)
                        mListener.onSuccess(response.body().payload);
                    else
                        mListener.onError();
                }else{
                    mListener.onError();
                    Util.log(TAG, "error-> "+response.toString());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Util.log(TAG, "Get followers onError");
                mListener.onError();
            }
        };
    }

    public void getFollowers(int id, int page, OnUsersListRetreivedListener listener) {
        mListener = listener;
        // An id of 0 means the logged-in user: with logged-in id 42, getFollowers(0, 1, l)
        // requests page 1 with 42 as both the caller and the target.
        id = id==0 ? User.getLoggedUserId() : id;
        // The first argument is always the logged-in user, the second the user whose list is
        // fetched, and the last the logged-in token.
        mCall = mClient.getFollowers(User.getLoggedUserId(), id, page, User.getLoggedUserToken());
        mCall.enqueue(mCallBack);
    }

    public void getFollowing(int id, int page, OnUsersListRetreivedListener listener) {
        mListener = listener;
        id = id==0 ? User.getLoggedUserId() : id;
        mCall = mClient.getFollowing(User.getLoggedUserId(), id, page, User.getLoggedUserToken());
        mCall.enqueue(mCallBack);
    }
}
