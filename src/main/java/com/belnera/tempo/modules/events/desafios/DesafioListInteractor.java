/*
 * Fetches one page of current or past challenges for the logged-in user with Retrofit and reports
 * the result to a DesafioListCallback. The two methods differ only in the endpoint they call. A
 * non-2xx status or an empty body yields onError(null), a body flagged unsuccessful yields the
 * server's message, and otherwise the payload list goes to onSuccess.
 */
package com.belnera.tempo.modules.events.desafios;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.DesafioListResponse;
import com.belnera.tempo.model.Desafio;
import com.belnera.tempo.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesafioListInteractor extends BaseInteractor {

    public void listCurrentDesafios(int page, final DesafioListCallback callback) {
        // The page number is passed to the API unchanged, with no range check here.
        Call<DesafioListResponse> call = mAPIClient.listCurrentDesafios(User.getLoggedUserToken(), page);
        call.enqueue(new Callback<DesafioListResponse>() {
            @Override
            public void onResponse(Call<DesafioListResponse> call, Response<DesafioListResponse> response) {
                // For example, a 404 reply or a 200 with no body both end here with a null
                // message.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(null);
                } else {
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DesafioListResponse> call, Throwable t) {
                // Network or conversion failures carry no server text, so the message is null.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    public void listPastDesafios(int page, final DesafioListCallback callback) {
        Call<DesafioListResponse> call = mAPIClient.listPastDesafios(User.getLoggedUserToken(), page);
        call.enqueue(new Callback<DesafioListResponse>() {
            @Override
            public void onResponse(Call<DesafioListResponse> call, Response<DesafioListResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(null);
                } else {
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DesafioListResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }

    /**
     * errMsg is null when no server message was available; the view then shows a generic
     * connection error.
     */
    public interface DesafioListCallback {
        void onSuccess(List<Desafio> desafios);

        void onError(String errMsg);
    }
}
