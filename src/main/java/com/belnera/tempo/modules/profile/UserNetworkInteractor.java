/*
 * Fetches pages of followers or followed users over Retrofit with a Gson converter, passing each
 * non-null payload, or else an error, to the listener of the latest request. Both list kinds share
 * one callback object and one page index. The presenter therefore advances the page with
 * incrementIndex before each further request, and resetIndex starts it over. The logged user's id is read from Realm
 * when the interactor is built and is sent with every request, along with the logged user's token.
 */
package com.belnera.tempo.modules.profile;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.UserResponse;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserNetworkInteractor implements IUserNetworkInteractor {
    private static final String TAG = UserNetworkInteractor.class.getSimpleName();
    Retrofit mRetrofit;
    BelneraAPI mClient;
    /**
     * Holds only the latest call; each new request replaces it.
     */
    Call<UserResponse> mCall;
    /**
     * Replaced on every request, so a late response from an older call goes to whichever listener
     * was set last.
     */
    IUserNetworkInteractor.OnUserListRetreivedListener mListener;
    Callback<UserResponse> mCallBack;
    /**
     * Page number sent to the server. It starts at 1 and changes only through incrementIndex and
     * resetIndex.
     */
    int mIndex;
    int mUserId;

    public UserNetworkInteractor(){
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://api.fitness.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuilder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
        mIndex = 1;

        // Callback used when we get a response from Server
        mCallBack = new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Only a successful response with a body and a non-null payload is passed to the
                // listener as users; anything else is its error.
                if (response.isSuccessful() && response.body()!=null){
                    Util.log(TAG, "Followers \n" + new Gson().toJson(response.body().payload));
                    if(response.body().payload != null) {
                        mListener.onSuccess(response.body().payload);
                    } else {
                        mListener.onError();
                    }
                } else {
                    mListener.onError();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Util.log(TAG, "Get followers onError");
                mListener.onError();
            }
        };

        // Read the logged user's id from Realm
        Realm mRealm = Realm.getDefaultInstance();
        // Construction expects a User already stored in Realm; its id becomes the requesting
        // user's id for every later call.
        User user = mRealm.where(User.class).findFirst();
        mUserId = user.getId();
        mRealm.close();
    }

    @Override
    public void getFollowers(int userToGet, OnUserListRetreivedListener listener) {
        mListener = listener;
        // The current page and the logged user's token go with the request; enqueue runs it
        // asynchronously and reports to mCallBack.
        mCall = mClient.getFollowers(mUserId, userToGet, mIndex, User.getLoggedUserToken());
        Util.log(TAG, "Getting followers for " + userToGet + " page " + mIndex);
        mCall.enqueue(mCallBack);
    }

    @Override
    public void getFollowing(int userToGet, OnUserListRetreivedListener listener) {
        mListener = listener;
        mCall = mClient.getFollowing(mUserId, userToGet, mIndex, User.getLoggedUserToken());
        Util.log(TAG, "Getting following for " + userToGet + " page " + mIndex);
        mCall.enqueue(mCallBack);
    }

    @Override
    public void incrementIndex() {
        mIndex++;
    }

    @Override
    public void resetIndex() {
        mIndex = 1;
    }
}
