package com.belnera.tempo.rewards;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;


import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the rewards tests share: the benefits tab, taps by visible text, points earned. */
final class Screens {

    private Screens() {
    }

    /** A run of that many km saved on the server (10 points a km), then a new log-in so that the phone has them. */
    static User withPoints(int km) throws Exception {
        User user = TestSupport.signedIn();
        Colleagues.workout(user, "run", km, km * 6, "2024-01-10 08:00:00");
        return TestSupport.signedIn();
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
