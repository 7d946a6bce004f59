/*
 * Requests the winners of one olympic with the logged-in token and reports either the payload or
 * an error message to a WinnersCallback. The API client comes from BaseInteractor.
 */
package com.belnera.tempo.modules.winners;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.WinnersResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.model.Winner;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersInteractor extends BaseInteractor{
    private static final String TAG = WinnersInteractor.class.getSimpleName();

    public interface WinnersCallback{
        void onSuccess(List<Winner> winners);
        void onError(String message);
    }

    public void getOlympicsWinners(int olympicId, WinnersCallback callback){
        Util.log(TAG, "Getting winners for id "+olympicId);
        Call<WinnersResponse> call = mAPIClient.getOlympicsWinners(User.getLoggedUserToken(), olympicId);
        call.enqueue(new Callback<WinnersResponse>() {
            @Override
            public void onResponse(Call<WinnersResponse> call, Response<WinnersResponse> response) {
                // Three outcomes: a body flagged isSuccess gives the payload, a body flagged
                // otherwise gives the server's error message, and a failed status or empty body
                // gives null so the view shows its default text.
                if(response.isSuccessful() && response.body()!=null){
                    if(response.body().isSuccess())
                        callback.onSuccess(response.body().getPayload());
                    else
                        callback.onError(response.body().getErrorMessage());
                }
                else
                    callback.onError(null);
            }

            @Override
            public void onFailure(Call<WinnersResponse> call, Throwable t) {
                // Network failures also report null.
                callback.onError(null);
                t.printStackTrace();
            }
        });
    }
}
