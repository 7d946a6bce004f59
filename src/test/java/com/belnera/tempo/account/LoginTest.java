/*
 * Tests how the log-in screen refuses bad input. In setUp, the seed employee signs up and logs in,
 * so the server knows ID 40000001 and its password and has seen one log-in. The local users are
 * then deleted, so the screen opens for a user who is not signed in. An unknown ID and a wrong
 * password each get their own toast, and nothing is stored. Empty fields are flagged on the form
 * without any request.
 */
package com.belnera.tempo.account;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.error;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The log-in's refusals (its success is in SignupAndLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Opened fresh in setUp for each test.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
        // Only the local copy is deleted; the account stays on the server for the wrong-password
        // case.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        login = open(LoginActivity.class, null);
    }

    @Test
    public void unknownIdAndWrongPasswordEachShowTheirOwnError() {
        type(login, R.id.et_id_number, "49999999");
        type(login, R.id.et_password, TestSupport.PASSWORD);
        click(login, R.id.btn_login);
        // Polls the latest toast while the looper runs, since it only appears once the server
        // answers.
        TestSupport.waitForEquals(login.getString(R.string.error_wrong_user), ShadowToast::getTextOfLatestToast);

        type(login, R.id.et_id_number, "40000001");
        type(login, R.id.et_password, "otraclave");
        click(login, R.id.btn_login);
        TestSupport.waitFor(() -> login.getString(R.string.error_wrong_pw).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused log-in stored a user.
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutAsking() {
        // Both fields are empty, so only the ID field's error is expected after this tap.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.empty_id_number_warning), error(login, R.id.et_id_number).toString());
        type(login, R.id.et_id_number, "40000002");
        click(login, R.id.btn_login);
        // With the ID filled in, the next empty field, the password, gets its error.
        assertEquals(login.getString(R.string.error_empty_field_pw), error(login, R.id.et_password).toString());
        // Gives any request from the two taps time to reach the server before the last log-in is
        // checked.
        TestSupport.settle();
        // the last log-in the server saw is still the one of setUp
        assertEquals("40000001", BackendServer.lastParams("user.php", "login").get("id_number"));
    }
}
