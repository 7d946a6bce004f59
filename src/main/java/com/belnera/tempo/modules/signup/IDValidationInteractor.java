/*
 * Calls the validation endpoint through a Retrofit client with a Gson converter and turns the
 * asynchronous reply into one of two callbacks. onSuccess receives the payload's user and company,
 * and onError receives a message.
 */
package com.belnera.tempo.modules.signup;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IDValidationInteractor {

    private static final String TAG = IDValidationInteractor.class.getSimpleName();
    protected BelneraAPI mAPIClient;

    public IDValidationInteractor() {

        // Each interactor builds its own Retrofit instance; the base URL ends with a slash, which
        // Retrofit requires for resolving relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://health-api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mAPIClient = retrofit.create(BelneraAPI.class);
    }

    public void validateIDNumber(String idNumber, String idType, final ValidationCallback callback) {
        Call<IDValidationResponse> call = mAPIClient.validateIDNumber(idNumber, idType);


        Util.log(TAG, "Validating ID " + idNumber);

        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the receiver may touch views.
        call.enqueue(new Callback<IDValidationResponse>() {
            @Override
            public void onResponse(Call<IDValidationResponse> call, Response<IDValidationResponse> response) {
                Util.log(TAG, new Gson().toJson(response.body()));
                // Three outcomes: a 2xx reply with a body whose success flag is true goes to
                // onSuccess. A body with the flag false passes the server's own error message. A
                // non-2xx reply or a missing body gets the fixed generic message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload().user, response.body().getPayload().company);
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    Util.log(TAG, new Gson().toJson(response.errorBody()));
                    callback.onError("Ocurrió un error");
                }
            }

            @Override
            public void onFailure(Call<IDValidationResponse> call, Throwable t) {
                t.printStackTrace();
                // Network and conversion failures also end in the generic message, so the caller
                // cannot tell them apart from HTTP errors.
                callback.onError("Ocurrió un error");
            }
        });

    }

    public void saveCompany(Company company) {

    }

    interface ValidationCallback {
        void onSuccess(User user, Company company);

        void onError(String error);
    }
}
