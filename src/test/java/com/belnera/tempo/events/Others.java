package com.belnera.tempo.events;

import com.belnera.tempo.TestSupport;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** What other people (or the signed-in user, elsewhere) do on the server while a test drives the app. */
final class Others {

    static final BelneraAPI API = new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);

    private Others() {
    }

    /** Signs up the seed employee 1/idNumber and returns their user, with token. */
    static User signUp(String idNumber, String first, String last, String gender) throws Exception {
        API.signup(idNumber, "1", first, last, idNumber + "@correo.example", "1990-01-01", gender, TestSupport.PASSWORD).execute();
        return API.login("1", idNumber, TestSupport.PASSWORD).execute().body().getPayload().getUser();
    }

    /** Logs a run of that many km, done that many days ago. */
    static void run(User user, float km, int daysAgo) throws Exception {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(new Date().getTime() - daysAgo * 86400000L));
        API.logManualActivity(user.getId(), km, 0, 3600, date, "run", "", 0, "", "1", "android", 0, user.getToken()).execute();
    }
}
