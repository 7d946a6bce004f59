/*
 * Asks the backend to resync the logged-in user's distance total from the fitness app linked to
 * the account. The stored app name picks one of six endpoint methods, each called with the user's
 * token. A missing or unrecognised app name returns quietly without calling the callback. The
 * reply is read as a plain string through lenient Gson and passed to the optional callback as the
 * new total.
 */
package com.belnera.tempo.modules.home;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateKmInteactor {

    public void updateKm(final UpdateKmCallback callback) {
        // Lenient mode lets Gson accept a bare, unquoted string body as the String result.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://fitness-api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        BelneraAPI mClient = mRetrofit.create(BelneraAPI.class);

        Call<String> call = null;
        String app = User.getLoggedUserApp();
        User.getLoggedUserId();
        String token = User.getLoggedUserToken();

        // With no linked app there is nothing to sync, and the callback is not invoked on this
        // path.
        if (app == null) {
            return;
        }
        // Matching ignores case, so "Strava" and "STRAVA" both match; any other name leaves call
        // null.
        switch (app.toLowerCase()) {
            case "strava":
                call = mClient.updateKmStrava(token);
                break;
            case "runkeeper":
                call = mClient.updateKmRunkeeper(token);
                break;
            case "runtastic":
                call = mClient.updateKmRuntastic(token);
                break;
            case "mmf":
                call = mClient.updateKmMMF(token);
                break;
            case "garmin":
                call = mClient.updateKmGarmin(token);
                break;
            case "fitbit":
                call = mClient.updateKmFitbit(token);
                break;
        }

        if (call == null) {
            return;
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Util.log("Sync", "onResponse " + response.body());
                // callback may be null. A non-2xx status reports onFailure even though the body
                // was logged above.
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure();
                }
                Util.log("Sync", "onFailure");
                t.printStackTrace();
            }
        });
    }

    public interface UpdateKmCallback {
        void onSuccess(String newKm);
        void onFailure();
    }
}
