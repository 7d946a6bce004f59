/*
 * Sends one manually logged activity to the API with the logged-in user's id and token. It turns
 * the reply into exactly one callback: onSuccess with the payload, or onError with the server's
 * message or null.
 */
package com.belnera.tempo.modules.logactivity;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.tracking.SaveResponse;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manual logging interactor
 */
public class LogActivityInteractor extends BaseInteractor {

    /**
     * The tag uses the screen's class name, so these log lines appear under the screen's name.
     */
    private static final String TAG = LogActivityActivity.class.getSimpleName();

    public void saveActivity(String startDate,
                             String activityType,
                             int duration,
                             float distance,
                             int offset,
                             String appVersion,
                             final LogActivityCallback callback) {

        // Logs every user-supplied value before the request is built.
        Util.log(TAG, "Saving: "
                + startDate + " - "
                + activityType + " - "
                + duration + " - "
                + distance + " - " + offset + " - " + appVersion);

        // The literal 0, "" and "android" arguments are the same for every manual entry; only the
        // user's values, the offset and the app version vary.
        Call<SaveResponse> call = mAPIClient.logManualActivity(
                User.getLoggedUserId(),
                distance,
                0,
                duration,
                startDate,
                activityType,
                "",
                offset,
                "",
                appVersion,
                "android",
                0,
                User.getLoggedUserToken());

        // Takes the same arguments, in the same order, as the request above.
        mAPIClient.saveActivityToMySQL(
                User.getLoggedUserId(),
                distance,
                0,
                duration,
                startDate,
                activityType,
                "",
                offset,
                "",
                appVersion,
                "android",
                0,
                User.getLoggedUserToken());

        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // the presenter can update views directly.
        call.enqueue(new Callback<SaveResponse>() {
            @Override
            public void onResponse(Call<SaveResponse> call, Response<SaveResponse> response) {
                // A non-2xx status and an empty body both end in onError(null), the same as a
                // network failure below.
                if (response.isSuccessful() && response.body() != null) {
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        // A successful HTTP reply can still report a failed save, in which case
                        // the server's message is passed on, and that message may itself be null.
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<SaveResponse> call, Throwable t) {
                t.printStackTrace();
                // Passing null makes the screen show its connectivity hint.
                callback.onError(null);
            }
        });

    }


    public interface LogActivityCallback {
        void onSuccess(SaveResponse.ActivitySavedPayload activitySaved);

        void onError(String error);
    }


}
