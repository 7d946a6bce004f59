package com.belnera.tempo;

import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** What other seed employees (or the signed-in user, on another phone) do on the backend replacement. */
public final class Colleagues {

    /** The app's own API, as another phone calls it. */
    public static final BelneraAPI API = new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);

    private Colleagues() {
    }

    /** Signs up the seed employee 1/idNumber (user.php?action=register) and logs in; returns the user, with token. */
    public static User signUp(String idNumber, String first, String last, String email, String gender)
            throws Exception {
        API.signup(idNumber, "1", first, last, email, "1990-01-01", gender, TestSupport.PASSWORD).execute();
        return API.login("1", idNumber, TestSupport.PASSWORD).execute().body().getPayload().getUser();
    }

    /** Luis Paredes, in Ana's team (Operaciones). */
    public static User luis() throws Exception {
        return signUp("40000002", "Luis", "Paredes", "luis.paredes@andina.example", "m");
    }

    /** María Quispe, in Finanzas. */
    public static User maria() throws Exception {
        return signUp("40000003", "María", "Quispe", "maria.quispe@andina.example", "f");
    }

    /** Logs a workout of that user (10 points a km run, 8 walked, 4 ridden) on that date ("" for now). */
    public static void workout(User user, String type, float km, int minutes, String date) throws Exception {
        API.logManualActivity(user.getId(), km, 0, minutes * 60, date, type, "", 0, "", "1", "android", 0,
                user.getToken()).execute();
    }

    /** The date and time that many days before now, as the app sends dates. */
    public static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(new Date().getTime() - days * 86400000L));
    }

    /** POSTs the form (name=value&...) to the page, as a browser would; returns the page. */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }
}
