/*
 * Robolectric tests of the in-app notification list, run against the backend started before each
 * test. A signed-in user gets three notifications: one from a colleague's follow, one from a
 * challenge registration, and a third with no target. The toolbar's notifications item shows the
 * unread count. Opening the list sets that count to zero both on the server and in the default
 * shared preferences. Tapping each row then starts the screen its notification points to. The
 * static indicator helper is also used by PushHandlersTest to read that count from the toolbar.
 */
package com.belnera.tempo.main;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.Notification;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.notification.NotificationActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The Robolectric application; its default shared preferences hold the unread count under
     * con.belnera.unread_count.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each test talks to a freshly started backend.
        TestSupport.startBackend();
    }

    /**
     * Reads the title of the notifications menu item in MainActivity's toolbar. The tests expect
     * "Notificaciones" followed by the count in parentheses, for example "Notificaciones (3)" with
     * three unread, and the bare word when none are left.
     */
    static String indicator(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notifications)
                .getTitle().toString();
    }

    /** Taps the row that shows the message; answers the screen it opened, or null. */
    private static Intent tapRow(NotificationActivity list, String message) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until all three rows are laid out before scanning. A row not yet bound would be
        // missed, and the loop would end in the AssertionError.
        TestSupport.waitFor(() -> rows.getChildCount() == 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches the exact message text, so if the wording the server sends changes, this
            // throws instead of tapping another row.
            if (((TextView) row.findViewById(R.id.tv_message)).getText().toString().equals(message)) {
                // Clicks the row's container view; settle lets the click's work run before the
                // started intent is read.
                row.findViewById(R.id.layout_container).performClick();
                TestSupport.settle();
                // Null when the tap started nothing, which is how the row with no target is
                // checked.
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("No row shows " + message);
    }

    /**
     * Follows one path: the unread count, opening the list, the server-side reset, each row's
     * target, and finally a workout notification built by hand.
     */
    @Test
    public void theIndicatorOpensTheListWhichMarksThemReadAndOpensEachTarget() throws Exception {
        User ana = TestSupport.signedIn();
        User luis = Colleagues.luis();
        // The colleague follows the user with his own token, which should produce the row that
        // opens his profile.
        Colleagues.API.followUser(luis.getId(), ana.getId(), luis.getToken()).execute();
        // Registers the user in challenge 1, giving the row whose tap carries extra_challenge_id
        // 1.
        Colleagues.API.challengeRegister(ana.getId(), 1, "app", ana.getToken()).execute();

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Three unread, and the same number must be stored in default shared preferences.
        TestSupport.waitFor(() -> "Notificaciones (3)".equals(indicator(main)));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("con.belnera.unread_count", 0));

        shadowOf(main).clickMenuItem(R.id.action_notifications);
        // The list is built from the intent the menu click started, so it gets whatever extras
        // MainActivity put in it.
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Polls the server's own unread count until its JSON payload is 0. This proves that
        // opening the list marked the notifications read remotely, not only in the app.
        TestSupport.waitFor(() -> Colleagues.post("https://api.example/api/tempo/9/con_belnera.php?action=get_unread_count",
                "user_id=" + ana.getId() + "&token=" + ana.getToken()).contains("\"payload\":0"));
        // The default here is -1 rather than 0, so the assertion fails if the key was removed
        // instead of set to zero.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("con.belnera.unread_count", -1));

        Intent profile = tapRow(list, "Luis Paredes comenzó a seguirte.");
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(luis.getId(), profile.getIntExtra("extra_user_id", 0));
        Intent challenge = tapRow(list, "Te inscribiste en «Reto 10K de otoño».");
        assertEquals(ChallengeDetailActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(1, challenge.getIntExtra("extra_challenge_id", 0));
        // The third row has no target, so its tap starts no activity.
        assertNull(tapRow(list, "¡Bienvenido a Andina Energía! Registra tu primera actividad."));

        // A notification about a workout opens that workout.
        Notification liked = new Notification();
        // Redirect type 1 leads to ActivityDetailActivity, as asserted below. The id "42" travels
        // inside a Gson-serialized NewsfeedActivity in the extra_activity string extra.
        liked.setRedirectType(1);
        liked.setRedirectId("42");
        list.onNotificationClicked(liked);
        Intent workout = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), workout.getComponent().getClassName());
        // Decodes the JSON string extra back into a NewsfeedActivity to read the activity id.
        assertEquals("42", new com.google.gson.Gson().fromJson(workout.getStringExtra("extra_activity"),
                NewsfeedActivity.class).getActivityId());

        // The main screen is expected to refresh its indicator on resume; with nothing unread, the
        // title shows no count.
        screen.pause().resume();
        TestSupport.waitFor(() -> "Notificaciones".equals(indicator(main)));
    }
}
