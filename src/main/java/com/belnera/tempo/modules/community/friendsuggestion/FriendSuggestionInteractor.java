/*
 * Calls the API for friend suggestions. getSuggested fetches the users suggested to the logged-in
 * user, and follow and unfollow change whom that user follows; each request carries the logged-in
 * user's id and token. Every call is enqueued, so its result reaches the caller's
 * FriendSuggestionCallback later, after the request completes. Follow and unfollow wrap the
 * caller's callback in the same kind of handler, RelationshipCallback.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.UserResponse;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendSuggestionInteractor extends BaseInteractor {

    private static final String TAG = FriendSuggestionInteractor.class.getSimpleName();

    public interface FriendSuggestionCallback {
        void onSuccess(List<User> response);
        void onError();
    }

    public void getSuggested(final FriendSuggestionCallback callback) {
        Call<UserResponse> call = mAPIClient.getSuggested(User.getLoggedUserId(), 1,
                User.getLoggedUserToken());
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // The body is checked for null before its flags are read. The server's own success
                // flag must be true as well as the HTTP status, so a 2xx reply marked as failed,
                // or one without a payload, goes to onError.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().payload != null) {
                    callback.onSuccess(response.body().payload);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A network or parsing failure prints its stack trace and is reported the same way
                // as a refused request.
                t.printStackTrace();
                callback.onError();
            }
        });
    }

    public void follow(int userToFollow, FriendSuggestionCallback callback) {
        Call<MyResponse> call = mAPIClient.followUser(User.getLoggedUserId(), userToFollow,
                User.getLoggedUserToken());
        call.enqueue(new RelationshipCallback(callback));
    }

    public void unfollow(int userToUnfollow, FriendSuggestionCallback callback) {
        Call<MyResponse> call = mAPIClient.unfollowUser(User.getLoggedUserId(), userToUnfollow,
                User.getLoggedUserToken());
        call.enqueue(new RelationshipCallback(callback));
    }

    /**
     * A follow change hands no list back: only a failure reaches the callback.
     */
    private static class RelationshipCallback implements Callback<MyResponse> {

        /**
         * Each RelationshipCallback serves one request and reports to the callback it was built
         * with.
         */
        FriendSuggestionCallback mCallback;

        RelationshipCallback(FriendSuggestionCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
            Util.log(TAG, response.toString());
            if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                mCallback.onError();
            }
        }

        @Override
        public void onFailure(Call<MyResponse> call, Throwable t) {
            Util.log(TAG, "Follow change onFailure");
            mCallback.onError();
        }
    }
}
