/*
 * Robolectric tests of the inputs sign-up steps 1 and 2 refuse. Each case checks the refusal shows
 * and that nothing moves on: either no next activity starts, or no register request reaches the
 * server. signupFor repeats step 1 with a valid ID so each test can start on a prefilled
 * SignupActivity.
 */
package com.belnera.tempo.account;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.signup.IDValidationActivity;
import com.belnera.tempo.modules.signup.SignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.error;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What sign-up steps 1 and 2 refuse (the whole sign-up is in SignupAndLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class SignupErrorsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Passes step 1 with the given ID and opens the SignupActivity its intent starts, waiting for
     * that intent through Screens.next.
     */
    private SignupActivity signupFor(String idNumber) {
        IDValidationActivity validation = open(IDValidationActivity.class, null);
        type(validation, R.id.et_id_number, idNumber);
        click(validation, R.id.tv_next);
        return open(SignupActivity.class, next(validation));
    }

    @Test
    public void documentOfNoCompanyIsRefused() {
        IDValidationActivity validation = open(IDValidationActivity.class, null);
        // An ID that is in no company is refused by the server, so the toast is awaited rather
        // than read at once.
        type(validation, R.id.et_id_number, "12345678");
        click(validation, R.id.tv_next);
        TestSupport.waitForEquals("Tu documento no figura en ninguna empresa afiliada.", ShadowToast::getTextOfLatestToast);
        // No activity having been started shows the refusal kept the user on step 1.
        assertNull(shadowOf(validation).getNextStartedActivity());
    }

    @Test
    public void usedEmailShowsItsError() throws Exception {
        // Ana is signed in first; the email typed below is hers, which the server refuses as
        // already registered.
        TestSupport.signedIn();
        SignupActivity signup = signupFor("40000002");
        type(signup, R.id.et_email, "ana.torres@andina.example");
        type(signup, R.id.et_password, "secreto1");
        type(signup, R.id.et_repeat_password, "secreto1");
        click(signup, R.id.tv_next);
        TestSupport.waitForEquals("Este correo ya está registrado.", ShadowToast::getTextOfLatestToast);
        // No next screen means the server's refusal stopped the sign-up after the request.
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void formErrorsAreShownWithoutAsking() {
        SignupActivity signup = signupFor("40000002");
        // Each step fixes the field the previous step refused. This email lacks a domain, so the
        // email error shows before the password is looked at.
        type(signup, R.id.et_email, "luis.paredes@");
        click(signup, R.id.tv_next);
        assertEquals(signup.getString(R.string.error_invalid_email), error(signup, R.id.et_email).toString());

        type(signup, R.id.et_email, "luis.paredes@andina.example");
        // "corta" has five characters and is refused with the too-short error; the longer
        // "secreto1" passes below.
        type(signup, R.id.et_password, "corta");
        click(signup, R.id.tv_next);
        assertEquals(signup.getString(R.string.error_pw_too_short), error(signup, R.id.et_password).toString());

        type(signup, R.id.et_password, "secreto1");
        // Passwords that differ by their last character are reported by toast, not as a field
        // error.
        type(signup, R.id.et_repeat_password, "secreto2");
        click(signup, R.id.tv_next);
        assertEquals(signup.getString(R.string.pws_dont_match), ShadowToast.getTextOfLatestToast());
        // settle lets any queued work run, so the null below proves no register request was sent
        // for any of the three attempts.
        TestSupport.settle();
        assertNull(BackendServer.lastParams("user.php", "register"));
    }
}
