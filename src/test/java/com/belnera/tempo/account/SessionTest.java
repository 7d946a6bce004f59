/*
 * Robolectric tests that build UpdateUserInfoService directly and start it once, then poll the
 * default Realm until the service's work shows there. The first test makes the stored user differ
 * from the server and waits for the server's values to replace them. The second signs in a user
 * the app reports as inactive and checks every trace of the session is gone: the Realm user, the
 * profile picture file and the device registration on the server, plus the onboarding screen and
 * warning toast.
 */
package com.belnera.tempo.account;

import android.app.Application;
import android.content.Intent;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.service.UpdateUserInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.account.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** UpdateUserInfoService: the stored user refreshed from the server, or signed out when no longer active. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The Robolectric application, used for resources, the images directory and the activities it
     * records as started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Unlike other account tests, nobody is signed in here; each test signs in the user it
        // needs.
        TestSupport.startBackend();
    }

    @Test
    public void storedUserTakesTheServersValues() throws Exception {
        TestSupport.signedIn();
        // Both fields are made stale inside one transaction so the service must overwrite them,
        // "Anita" back to "Ana" and an empty level back to "Principiante".
        Realm.getDefaultInstance().executeTransaction(realm -> {
            User stale = realm.where(User.class).findFirst();
            stale.setFirstName("Anita");
            stale.setLevelName("");
        });
        // The service is created and given one start command (flags 0, start id 1), as the system
        // would do on startService.
        Robolectric.buildService(UpdateUserInfoService.class).create().startCommand(0, 1);
        // The wait is on the first name; the level is checked afterwards on the assumption that
        // both arrive in the same update.
        TestSupport.waitFor(() -> "Ana".equals(Realm.getDefaultInstance().where(User.class).findFirst().getFirstName()));
        assertEquals("Principiante", Realm.getDefaultInstance().where(User.class).findFirst().getLevelName());
    }

    @Test
    public void inactiveUserIsSignedOut() throws Exception {
        // Signing in this user with these values gives a session the service refuses with the
        // inactive warning; its id is kept to match the unregister request.
        int id = TestSupport.signedIn("1", "50000003", "Iván", "Flores", "ivan.flores@pacifico.example").getId();
        File picture = new File(app.getDir("images", 0), "profile.jpeg");
        // An empty profile picture is planted so that its deletion on sign-out can be checked.
        picture.createNewFile();
        Robolectric.buildService(UpdateUserInfoService.class).create().startCommand(0, 1);
        TestSupport.waitFor(() -> Realm.getDefaultInstance().where(User.class).findFirst() == null);

        assertEquals(app.getString(R.string.warning_inactive_user), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), screen(next));
        assertFalse(picture.exists());
        // The unregister call may come after the Realm is cleared, so it is waited for separately.
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "unregister_device") != null);
        assertEquals("" + id, BackendServer.lastParams("user.php", "unregister_device").get("user_id"));
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }
}
