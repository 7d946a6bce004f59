package com.belnera.tempo.rewards;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the rewards tests share: the benefits tab, taps by visible text, the next screen, points earned. */
final class Screens {

    private Screens() {
    }

    static BelneraAPI api() {
        return new Retrofit.Builder().baseUrl("https://backend.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(BelneraAPI.class);
    }

    /** A run of that many km saved on the server (10 points a km), then a new log-in so that the phone has them. */
    static User withPoints(int km) throws Exception {
        User user = TestSupport.signedIn();
        api().logManualActivity(user.getId(), km, 0, km * 360, "2024-01-10 08:00:00", "run", "", 0, "", "1", "android", 0,
                user.getToken()).execute();
        return TestSupport.signedIn();
    }

    /** The main screen, on the benefits tab as the bottom navigation opens it. */
    static MainActivity benefitsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.nav_benefits).performClick();
        TestSupport.settle();
        return main;
    }

    /** The page of the benefits tab of that type. */
    static <T extends Fragment> T page(Activity main, Class<T> type) {
        Fragment benefits = main.getFragmentManager().findFragmentByTag("current_fragment");
        for (Fragment f : benefits.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** Taps the shown view with that text (or the clickable view that holds it), then lets the app answer. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("No view shows " + text + " in " + TestSupport.visibleTexts(root), v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSupport.settle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started, created and shown as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("Nothing started from " + from.getClass().getSimpleName(), intent);
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("Started " + intent);
        }
        T next = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return next;
    }

    /** The screen the activity started last, by class name. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("Nothing started from " + from.getClass().getSimpleName(), intent);
        return intent.getComponent().getClassName();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
