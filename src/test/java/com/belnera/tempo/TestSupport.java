package com.belnera.tempo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.login.LoginInteractor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend replacement, emptied for each test; the main looper run until the app
 * has its answers; a user who signed up on the server and logged in through the app's own LoginInteractor.
 * Tests use Robolectric's default configuration, so that one sandbox (one copy of the server) serves them all.
 */
public final class TestSupport {

    public static final String PASSWORD = "clave123";

    private TestSupport() {
    }

    /** Call in @Before. */
    public static void startBackend() {
        // As on a phone: Retrofit hands its answers to the main thread only on a Dalvik VM.
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer.start();
        BackendServer.reset();
        // Each test gets new app folders, but FileProvider keeps the roots it resolved in a static cache.
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            // ButterKnife drops clicks until a main-looper task re-enables them; a test may end before it runs.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the backend answers; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.nanoTime() > end) {
                    throw new AssertionError("Condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the value equals the expected one (as answers arrive); else fails showing both. */
    public static void waitForEquals(Object expected, Callable<?> actual) {
        try {
            waitFor(() -> expected.equals(actual.call()));
        } catch (AssertionError e) {
            try {
                assertEquals(expected, actual.call());
            } catch (Exception x) {
                throw new AssertionError(x);
            }
            throw e;
        }
    }

    /** Shows the fragment in a plain activity, as a screen that hosted it would. */
    public static Activity host(android.app.Fragment fragment) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Runs the main looper for a while (due delayed tasks included), letting calls to the backend finish. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs up the seed employee with that ID on the server (user.php?action=register, as SignupInteractor
     * does) and logs in through LoginInteractor, which stores the user and company; returns the stored user.
     */
    public static User signedIn(String idType, String idNumber, String firstName, String lastName, String email)
            throws Exception {
        Colleagues.API.signup(idNumber, idType, firstName, lastName, email, "1990-01-01", "f", PASSWORD).execute();
        final boolean[] done = new boolean[1];
        Context context = RuntimeEnvironment.getApplication();
        new LoginInteractor().login(idType, idNumber, PASSWORD, new LoginInteractor.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onWrongIDNumber() {
                throw new AssertionError("wrong ID");
            }

            @Override
            public void onWrongPassword() {
                throw new AssertionError("wrong password");
            }
        }, context);
        waitFor(() -> done[0]);
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /** Ana Torres, employee 1/40000001 of company 1 in the seed. */
    public static User signedIn() throws Exception {
        return signedIn("1", "40000001", "Ana", "Torres", "ana.torres@andina.example");
    }

    /** The main screen of the signed-in user, on the tab that its bottom navigation's item opens. */
    public static MainActivity tab(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(item).performClick();
        settle();
        return main;
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits for the screen that the activity starts next, and opens it. */
    public static <T extends Activity> T opened(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Builds and shows the screen that the intent names, as Android would, and lets it run a while. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T started = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's item at that position, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of all the list's items, scrolled through one by one as a user would. */
    public static List<String> itemTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(visibleTexts(item(list, i)));
        }
        return texts;
    }

    /** The texts a user sees on the screen. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
