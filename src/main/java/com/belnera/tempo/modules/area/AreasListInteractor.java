/*
 * Fetches a company's areas from the API with the logged-in user's token and reports the outcome
 * asynchronously through AreasListCallback.
 */
package com.belnera.tempo.modules.area;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.AreasListResponse;
import com.belnera.tempo.model.Area;
import com.belnera.tempo.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreasListInteractor extends BaseInteractor{

    interface AreasListCallback {
        void onSuccess(List<Area> areas);
        void onError(String errorMessage);
    }

    public void getAreas(int companyId, final AreasListCallback callback) {
        Call<AreasListResponse> call = mAPIClient.getCompanyAreas(User.getLoggedUserToken(), companyId, 1);
        call.enqueue(new Callback<AreasListResponse>() {
            @Override
            public void onResponse(Call<AreasListResponse> call, Response<AreasListResponse> response) {
                // A successful HTTP response whose body reports success delivers its payload, and
                // a body reporting failure passes on its error message. A non-2xx status or an
                // empty body, like a network failure below, yields onError(null).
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
            public void onFailure(Call<AreasListResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }
}
