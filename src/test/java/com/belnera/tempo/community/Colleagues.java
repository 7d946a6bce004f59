package com.belnera.tempo.community;

import com.belnera.tempo.TestSupport;
import com.belnera.tempo.http.BelneraAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Seed employees who signed up on the server (user.php?action=register), so that others can find them. */
final class Colleagues {

    private Colleagues() {
    }

    static BelneraAPI api() {
        return new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);
    }

    /** Returns the new user's id. */
    static int register(String idType, String idNumber, String first, String last, String email) throws Exception {
        return api().signup(idNumber, idType, first, last, email, "1990-01-01", "m", TestSupport.PASSWORD)
                .execute().body().getPayload().getUser().getId();
    }
}
