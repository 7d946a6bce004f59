package com.belnera.tempo.profile;

import com.belnera.tempo.TestSupport;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** What other people do on the server while a test drives the app: sign up, log workouts, follow. */
final class Server {

    static final BelneraAPI API = new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);

    private Server() {
    }

    /** Signs up the seed employee with that ID on the server and returns their user, with token. */
    static User signUp(String idNumber, String first, String last, String email) throws Exception {
        API.signup(idNumber, "1", first, last, email, "1990-01-01", "m", TestSupport.PASSWORD).execute();
        return API.login("1", idNumber, TestSupport.PASSWORD).execute().body().getPayload().getUser();
    }

    /** Logs a workout of that user, done now. */
    static void workout(User user, float km, int minutes) throws Exception {
        API.logManualActivity(user.getId(), km, 0, minutes * 60, "", "run", "", 0, "", "1", "android", 0,
                user.getToken()).execute();
    }
}
