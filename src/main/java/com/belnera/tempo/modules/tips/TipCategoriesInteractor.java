/*
 * Fetches the tip categories for the logged-in user's token through the API client and reports the
 * outcome through a callback. Retrofit's enqueue runs the request asynchronously, and each request
 * ends in exactly one call to onSuccess or onError.
 */
package com.belnera.tempo.modules.tips;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.TipCategoriesResponse;
import com.belnera.tempo.model.TipCategory;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipCategoriesInteractor extends BaseInteractor {

    private static final String TAG = TipCategoriesInteractor.class.getSimpleName();

    public interface TipCategoriesCallback {
        void onSuccess(List<TipCategory> results);
        void onError(String message);
    }

    public void getCategories(final TipCategoriesCallback callback) {
        // mAPIClient is inherited from BaseInteractor.
        Call<TipCategoriesResponse> call = mAPIClient.getCategories(
                User.getLoggedUserToken()
        );

        call.enqueue(new Callback<TipCategoriesResponse>() {
            @Override
            public void onResponse(Call<TipCategoriesResponse> call, Response<TipCategoriesResponse> response) {
                // There are three outcomes. An HTTP success whose body has its success flag set
                // passes the payload on. A body reporting failure passes its error message. A
                // non-2xx status or an empty body passes null, which the view turns into a generic
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    // Logs the whole response body serialized as JSON.
                    Util.log(TAG, new Gson().toJson(response.body()));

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
            public void onFailure(Call<TipCategoriesResponse> call, Throwable t) {
                // Network and conversion failures also end in onError(null), so the caller cannot
                // tell them apart from a bad HTTP status.
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }


}
