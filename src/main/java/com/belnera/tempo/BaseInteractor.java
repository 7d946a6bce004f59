/*
 * Gives each subclass instance its own Retrofit client for BelneraAPI, with Gson converting JSON.
 * Every constructor call builds a new Retrofit.
 */
package com.belnera.tempo;

import com.belnera.tempo.http.BelneraAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseInteractor {
    protected BelneraAPI mAPIClient;

    public BaseInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mAPIClient = retrofit.create(BelneraAPI.class);
    }
}
