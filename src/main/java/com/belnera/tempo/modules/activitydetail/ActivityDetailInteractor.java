/*
 * Fetches one activity from the API asynchronously, using the logged user's token. Every outcome
 * is reduced to a single ActivityDetailCallback call: onSuccess with the payload, onError with the
 * server's message, or onError(null) when there is no message.
 */
package com.belnera.tempo.modules.activitydetail;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.ActivityDetailResponse;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailInteractor extends BaseInteractor {
    private static final String TAG = ActivityDetailInteractor.class.getSimpleName();
    public void getActivityDetail(String activityId, int userId, final ActivityDetailCallback callback) {
        Util.log(TAG, "Getting detail activityId: " + activityId + " - userId: " + userId);

        // The token is read at call time, so the request uses whoever is logged in when it is
        // sent.
        Call<ActivityDetailResponse> call = mAPIClient.getActivityDetail(User.getLoggedUserToken(), activityId, userId);
        call.enqueue(new Callback<ActivityDetailResponse>() {
            @Override
            public void onResponse(Call<ActivityDetailResponse> call, Response<ActivityDetailResponse> response) {
                // A 2xx status with a body can still carry an application-level failure flag; in
                // that case the body's error message is passed on.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    // HTTP errors and empty bodies give null, which the screen turns into its
                    // generic connection message.
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<ActivityDetailResponse> call, Throwable t) {
                // Network or parsing failures are only printed and also reported as null.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    public interface ActivityDetailCallback {
        void onSuccess(NewsfeedActivity activity);
        void onError(String errorMessage);
    }
}
