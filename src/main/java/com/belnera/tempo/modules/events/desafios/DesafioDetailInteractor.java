/*
 * Runs the three server calls behind the challenge detail screen: fetch one challenge, register
 * for it and leave it. Each call carries the logged-in user's token and is sent asynchronously
 * with Retrofit, and its handler sorts the outcome into three cases: HTTP failure or empty body, a
 * body whose success flag is false, and success. Register and leave both report through
 * RegisterCallback, so errors from either arrive as onRegisterError. A null error message means no
 * server text was available, as after a network failure or a non-2xx status.
 */
package com.belnera.tempo.modules.events.desafios;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.DesafioDetailResponse;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Desafio;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesafioDetailInteractor extends BaseInteractor {
    private static final String TAG = DesafioDetailInteractor.class.getSimpleName();

    public void getDesafio(final int desafioId, final DesafioDetailCallback callback) {
        Call<DesafioDetailResponse> call = mAPIClient.getDesafioDetail(User.getLoggedUserToken(), desafioId);
        Util.log(TAG, "Getting desafio with id " + desafioId);

        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread by default.
        call.enqueue(new Callback<DesafioDetailResponse>() {
            @Override
            public void onResponse(Call<DesafioDetailResponse> call, Response<DesafioDetailResponse> response) {
                // A non-2xx status such as 500, or a 2xx with no body, both become onError(null).
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(null);
                } else {
                    // An HTTP 200 whose body reports failure passes along the server's own error
                    // message.
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DesafioDetailResponse> call, Throwable t) {
                // onFailure covers network errors and failures to build the request or convert the
                // response, none of which carry a server message.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    public void register(int desafioId, final RegisterCallback callback) {
        Call<MyResponse> call = mAPIClient.desafioRegister(User.getLoggedUserToken(), desafioId);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onRegisterError(null);
                } else {
                    if (response.body().isSuccess()) {
                        callback.onRegisterSuccess();
                    } else {
                        callback.onRegisterError(response.body().getErrorMessage());
                    }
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
     * Same three-way branching as register, but success goes to onLeaveSuccess while every failure
     * reuses onRegisterError.
     */
    public void leave(int desadioId, final RegisterCallback callback) {
        Util.log(TAG, "Leaving desafio with id " + desadioId);

        Call<MyResponse> call = mAPIClient.desafioLeave(User.getLoggedUserToken(), desadioId);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onRegisterError(null);
                } else {
                    // Logs the whole response body as JSON before deciding success or failure.
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess()) {
                        callback.onLeaveSuccess();
                    } else {
                        callback.onRegisterError(response.body().getErrorMessage());
                    }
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
     * Result of getDesafio; errMsg is null when no server text exists.
     */
    public interface DesafioDetailCallback {
        void onSuccess(Desafio desafio);

        void onError(String errMsg);
    }

    /**
     * Implemented for both register and leave; only the success method tells the two operations
     * apart.
     */
    public interface RegisterCallback {
        void onRegisterSuccess();

        void onRegisterError(String errMsg);

        void onLeaveSuccess();
    }
}
