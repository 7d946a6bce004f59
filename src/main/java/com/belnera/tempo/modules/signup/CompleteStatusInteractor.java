/*
 * Sends the three status answers, with the logged-in user's token, to the server and turns the
 * reply into one of two callbacks. The call is enqueued, so saveStatus returns at once and exactly
 * one of onSuccess or onError fires later.
 */
package com.belnera.tempo.modules.signup;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteStatusInteractor extends BaseInteractor {

    private static final String TAG = CompleteStatusInteractor.class.getSimpleName();

    public interface CompleteStatusCallback{
        void onSuccess();
        void onError(String error);
    }

    public void saveStatus(int status, String daysPerWeek, String intensity, final CompleteStatusCallback callback){
        Call<MyResponse> call = mAPIClient.setInitialStatus(User.getLoggedUserToken(), status, daysPerWeek, intensity);
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                Util.log(TAG, response.toString());
                // Only a successful HTTP reply with a parsed body counts as a server answer. The
                // body's success flag then chooses onSuccess, or onError carrying the body's
                // message.
                if (response.isSuccessful() && response.body() != null){
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess()){
                        callback.onSuccess();
                    }
                    else {
                        callback.onError(response.body().getErrorMessage());
                    }
                }
                else {
                    // HTTP error codes and empty bodies report null, which the view turns into a
                    // connection message.
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                // Network and conversion failures also report null after printing the stack trace.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }
}
