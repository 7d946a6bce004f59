/*
 * Wraps three authenticated network calls for one olympic: fetching its detail, registering the
 * logged user, and leaving it. Each method builds a Retrofit call from the logged user's token and
 * the olympic id. It enqueues the call asynchronously and routes the outcome to one of two
 * callback interfaces. All three sort the outcome the same way. An HTTP 2xx response whose body
 * has its success flag set goes to the success method. A body with the flag cleared passes the
 * server's error message. Any other response, or a transport failure, passes null.
 */
package com.belnera.tempo.modules.events.olympics;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.http.responsemodel.OlympicsDetailResponse;
import com.belnera.tempo.model.Olympics;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OlympicDetailInteractor extends BaseInteractor {

    private static final String TAG = OlympicDetailInteractor.class.getSimpleName();

    /**
     * Returns at once; the olympic arrives later through the callback. onSuccess gets only the
     * payload, not the response wrapper.
     */
    public void getOlympicDetail (int olympicId, final OlympicDetailCallback callback) {
        Call<OlympicsDetailResponse> call = mAPIClient.getOlympicDetail(User.getLoggedUserToken(), olympicId);
        call.enqueue(new Callback<OlympicsDetailResponse>() {
            @Override
            public void onResponse(Call<OlympicsDetailResponse> call, Response<OlympicsDetailResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // A new Gson instance serialises the payload only for this log line.
                        Util.log(TAG, new Gson().toJson(response.body().getPayload()));
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    // A non-2xx status or a missing body yields a null message, because no server
                    // text exists to show.
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<OlympicsDetailResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    /**
     * On success only onRegisterSuccess fires. Failures use onRegisterError, the same method leave
     * uses for its errors.
     */
    public void register(int olympicId, final RegisterCallback callback) {
        Call<MyResponse> call = mAPIClient.olympicRegister(User.getLoggedUserToken(), olympicId);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        callback.onRegisterSuccess();
                    } else {
                        callback.onRegisterError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onRegisterError(null);
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onRegisterError(null);
            }
        });
    }

    /**
     * Unlike register, this logs the whole response body before checking its success flag. Error
     * paths go to onRegisterError, so the callback alone does not tell a failed leave from a
     * failed register.
     */
    public void leave(int olympicId, final RegisterCallback callback) {
        Call<MyResponse> call = mAPIClient.olympicLeave(User.getLoggedUserToken(), olympicId);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess()) {
                        callback.onLeaveSuccess();
                    } else {
                        callback.onRegisterError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onRegisterError(null);
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onRegisterError(null);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement it. onError receives null
     * when the server gave no message.
     */
    interface  OlympicDetailCallback {
        void onSuccess (Olympics olympic);
        void onError (String message);
    }

    /**
     * Public and shared by register and leave. Success has a separate method per operation, but
     * both operations share a single error method.
     */
    public interface RegisterCallback {
        void onRegisterSuccess ();
        void onRegisterError (String message);
        void onLeaveSuccess ();
    }
}
