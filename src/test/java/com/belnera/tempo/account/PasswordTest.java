/*
 * Robolectric tests of password recovery and password change. TestSupport.startBackend and
 * TestSupport.signedIn run before each test. Each test drives real activities through the Screens
 * helpers: it types into fields, clicks, waits for the intent the screen starts and opens the next
 * activity with it. The change tests then delete the stored User and log in again, so the password
 * the server keeps is proven through LoginActivity. Requests the app sent are read back with
 * BackendServer.lastParams, keyed by script and action.
 */
package com.belnera.tempo.account;

import android.content.Intent;

import com.belnera.tempo.ChangePasswordActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.login.LoginActivity;
import com.belnera.tempo.modules.more.SettingsActivity;
import com.belnera.tempo.modules.passwordrecovery.PwRecoveryActivity;
import com.belnera.tempo.modules.passwordrecovery.RecoveryEmailSentActivity;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.error;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.screen;
import static com.belnera.tempo.account.Screens.text;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Runs before every test, so each test begins with the backend up and a user stored as signed
     * in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
    }

    @Test
    public void forgottenPasswordSendsTheRecoveryEmail() {
        // Removing the stored User makes LoginActivity start as if nobody were signed in, even
        // though setUp signed someone in.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forgot_password);
        PwRecoveryActivity recovery = open(PwRecoveryActivity.class, next(login));

        // An ID with no account must be refused with a toast, and the recovery screen must stay
        // open for a second try.
        type(recovery, R.id.et_id_number, "40000009");
        click(recovery, R.id.tv_recover);
        // waitForEquals keeps polling the latest toast text, because the refusal arrives only
        // after the server answers.
        TestSupport.waitForEquals("No existe una cuenta con ese documento.", ShadowToast::getTextOfLatestToast);

        // The same screen is reused with Ana's ID, whose email the confirmation screen must quote.
        type(recovery, R.id.et_id_number, "40000001");
        click(recovery, R.id.tv_recover);
        RecoveryEmailSentActivity sent = open(RecoveryEmailSentActivity.class, next(recovery));
        assertEquals("Enviamos un correo a ana.torres@andina.example con los pasos para crear una nueva contraseña.",
                text(sent, R.id.tv_message));
    }

    @Test
    public void changedPasswordIsTheOneLogInTakes() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.view_change_password);
        // The change screen is opened with the intent that the settings row started, not built
        // directly.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, next(settings));
        type(change, R.id.et_current_pw, TestSupport.PASSWORD);
        type(change, R.id.et_new_pw, "nueva123");
        // The confirmation differs from the new password by one character, so the save must stop
        // at the field check.
        type(change, R.id.et_new_pw_2, "nueva124");
        click(change, R.id.b_save);
        assertEquals("Confirme su nueva contraseña", error(change, R.id.et_new_pw_2).toString());
        // settle lets any pending work run before checking that no change_password request was
        // ever sent.
        TestSupport.settle();
        assertNull(BackendServer.lastParams("con_usuario.php", "change_password"));

        // Once the confirmation matches, the same save button sends the change; finishing the
        // activity marks success.
        type(change, R.id.et_new_pw_2, "nueva123");
        click(change, R.id.b_save);
        TestSupport.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.toast_pw_changed_successfully), ShadowToast.getTextOfLatestToast());

        // The user is removed again so the log-in below needs the server to accept the new
        // password.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_id_number, "40000001");
        type(login, R.id.et_password, "nueva123");
        click(login, R.id.btn_login);
        Intent tutorial = next(login);
        assertEquals(InitialTutorialActivity.class.getName(), screen(tutorial));
        // A non-empty stored token shows the log-in really succeeded, not just that a screen
        // opened.
        assertTrue(Realm.getDefaultInstance().where(User.class).findFirst().getToken().length() > 0);
    }

    @Test
    public void wrongCurrentPasswordIsRefusedAndTheOldOneStays() {
        // The change screen is opened directly, with no intent, since only its refusal is under
        // test here.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.et_current_pw, "otra-clave");
        type(change, R.id.et_new_pw, "nueva123");
        type(change, R.id.et_new_pw_2, "nueva123");
        click(change, R.id.b_save);
        TestSupport.waitForEquals("La contraseña actual es incorrecta.", ShadowToast::getTextOfLatestToast);
        // A refused change must keep the screen open so the user can retry.
        assertFalse(change.isFinishing());

        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_id_number, "40000001");
        // Logging in with the unchanged TestSupport.PASSWORD still reaching the tutorial proves
        // the server kept the old password.
        type(login, R.id.et_password, TestSupport.PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(InitialTutorialActivity.class.getName(), screen(next(login)));
    }
}
