package com.belnera.tempo.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the company tests share: colleagues who work out on their own phones, the company tab, the screens it opens. */
final class Company {

    static final BelneraAPI API = new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);

    private Company() {
    }

    /** Signs up and logs in a seed employee (ID type 1) on the server; returns the server's user with its token. */
    static User join(String idNumber, String first, String last, String email) throws Exception {
        API.signup(idNumber, "1", first, last, email, "1990-01-01", "m", TestSupport.PASSWORD).execute();
        return API.login("1", idNumber, TestSupport.PASSWORD).execute().body().getPayload().getUser();
    }

    /** Luis Paredes, in Ana's team (Operaciones). */
    static User luis() throws Exception {
        return join("40000002", "Luis", "Paredes", "luis.paredes@andina.example");
    }

    /** María Quispe, in Finanzas. */
    static User maria() throws Exception {
        return join("40000003", "María", "Quispe", "maria.quispe@andina.example");
    }

    /** Saves a workout of that user, done now (a run earns 10 points a km, a walk 8, a ride 4). */
    static void workout(User user, String type, float km) throws Exception {
        API.logManualActivity(user.getId(), km, 0, 1800, "", type, "", 0, "[]", "1", "android", 0, user.getToken()).execute();
    }

    /** The main screen of the signed-in user, on the company tab reached through the bottom navigation. */
    static Activity tab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_company).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerViewRanking) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerViewRanking)).getChildCount() > 0);
        return main;
    }

    /** Builds the screen that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return started;
    }

    /** Waits until the list shows those rows (the texts of each), then checks them. */
    static void assertRows(List<List<String>> expected, RecyclerView list) {
        try {
            TestSupport.waitFor(() -> expected.equals(rows(list)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(list));
        }
    }

    /** The texts of each row shown by the list. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(TestSupport.visibleTexts(list.getChildAt(i)));
        return rows;
    }
}
