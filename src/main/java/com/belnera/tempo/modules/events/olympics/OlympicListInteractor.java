/*
 * Fetches the lists of active and past olympics for the logged user over Retrofit. It passes
 * either the payload or an error message to an OlympicsListCallback. Both methods authenticate
 * with the user token, enqueue the call asynchronously and sort the outcome the same way. A 2xx
 * response with a body whose success flag is set yields the list, and a cleared flag yields the
 * server's message. Anything else, including a transport failure, yields null so the view can show
 * its generic connection text.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.OlympicsListResponse;
import com.belnera.tempo.model.Olympics;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OlympicListInteractor extends BaseInteractor{

    private static final String TAG = OlympicListInteractor.class.getSimpleName();

    public void getActiveOlympics (final OlympicsListCallback callback) {
        Util.log(TAG, "Getting active olympics");
        Call<OlympicsListResponse> call = mAPIClient.listActiveOlympics(User.getLoggedUserToken());
        call.enqueue(new Callback<OlympicsListResponse>() {
            @Override
            public void onResponse(Call<OlympicsListResponse> call, Response<OlympicsListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The payload goes to the presenter unchanged, and the presenter chooses
                        // between the empty state and the rows.
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    // Covers both a non-2xx status and a 2xx response without a body.
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<OlympicsListResponse> call, Throwable t) {
                // The stack trace goes to the log. The callback learns of the failure only through
                // a null message.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    public void getPastOlympics (int page, final OlympicsListCallback callback) {
        Util.log(TAG, "Getting past olympics");
        Call<OlympicsListResponse> call = mAPIClient.listPastOlympics(User.getLoggedUserToken());
        call.enqueue(new Callback<OlympicsListResponse>() {
            @Override
            public void onResponse(Call<OlympicsListResponse> call, Response<OlympicsListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<OlympicsListResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    /**
     * Implemented by the list presenter. onError receives null when there is no server message.
     */
    interface OlympicsListCallback {
        void onSuccess (List<Olympics> olympics);
        void onError (String message);
    }
}
