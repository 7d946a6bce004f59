/*
 * Covers linking a Facebook account from the Facebook page of the people-to-follow screen, and
 * registering from the e-mail form. Each test signs in the seed employee first. connect() sets the
 * current access token from a given profile and friend list, opens the pager, switches to its
 * second page and taps the connect button. A profile with an e-mail links the account and sends
 * the friends' ids. A profile without an e-mail calls the server but opens no screen and keeps the
 * stored user unchanged. The e-mail form is opened directly with Facebook extras and no stored
 * user. It refuses an address the server already has, registers a new one and opens the tutorial,
 * and sends an address with a plus sign and a hyphenated domain unchanged.
 */
package com.belnera.tempo.account;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.FriendsSuggestion.FollowPagerActiviy;
import com.belnera.tempo.modules.signup.CompleteEmailActivity;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.facebook.AccessToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.screen;
import static com.belnera.tempo.account.Screens.text;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Facebook log-in from the Facebook tab of the people to follow, through the Facebook sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * Set by connect() and read by tests that check which screen the pager starts next.
     */
    private FollowPagerActiviy pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
    }

    /**
     * The token must be set before the pager opens and the button is tapped, because tapping
     * connect reads the current token.
     */
    private void connect(JSONObject facebookUser, JSONArray friends) {
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", facebookUser, friends));
        pager = open(FollowPagerActiviy.class, null);
        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the page switch and its layout finish before the tap.
        TestSupport.settle();
        click(pager, R.id.btn_connect_fb);
    }

    @Test
    public void logInLinksTheAccountAndSendsTheFriends() throws Exception {
        connect(new JSONObject().put("id", "fb100").put("first_name", "Ana").put("email", "ana.torres@andina.example"),
                new JSONArray().put(new JSONObject().put("id", "fb200")).put(new JSONObject().put("id", "fb201")));
        // Waiting for the friends call is enough to also read login_facebook on the next line,
        // which this test expects to have been sent already.
        TestSupport.waitFor(() -> BackendServer.lastParams("con_usuario.php", "save_fb_friends") != null);
        assertEquals("fb100", BackendServer.lastParams("con_usuario.php", "login_facebook").get("idfacebook"));
        Map<String, String> friends = BackendServer.lastParams("con_usuario.php", "save_fb_friends");
        // Two friends in the token give their ids joined by a comma, in the same order.
        assertEquals("fb200,fb201", friends.get("friends"));
        assertEquals("fb100", friends.get("facebook_id"));
        assertEquals("fb100", Realm.getDefaultInstance().where(User.class).findFirst().getFacebookId());
    }

    @Test
    public void importOfAnAccountWithoutEmailKeepsTheOneStoredUser() throws Exception {
        // No "email" key and no friend list, so only the log-in call is expected.
        connect(new JSONObject().put("id", "fb300").put("first_name", "Luis"), null);
        TestSupport.waitFor(() -> BackendServer.lastParams("con_usuario.php", "login_facebook") != null);
        // Extra looper time after the call, so a screen start or Realm write that followed it
        // would show in the checks below.
        TestSupport.settle();
        assertNull(shadowOf(pager).getNextStartedActivity());
        // There is still exactly one user, and it keeps the signed-in employee's e-mail, so the
        // Facebook profile did not replace or add a user.
        assertEquals(1, Realm.getDefaultInstance().where(User.class).findAll().size());
        assertEquals("ana.torres@andina.example", Realm.getDefaultInstance().where(User.class).findFirst().getEmail());
    }

    /** Nothing in the app starts CompleteEmailActivity, so the test opens it, for a visitor with no stored user. */
    private static CompleteEmailActivity completeEmail() {
        // Removes the user that setUp stored, so the form runs for someone not signed in.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        // The extras carry the Facebook profile that the form shows and sends along with the
        // registration.
        Intent complete = new Intent(RuntimeEnvironment.getApplication(), CompleteEmailActivity.class)
                .putExtra(CompleteEmailActivity.EXTRA_FB_FIRST_NAME, "Luis")
                .putExtra(CompleteEmailActivity.EXTRA_FB_LAST_NAME, "Paredes")
                .putExtra(CompleteEmailActivity.EXTRA_FB_ID, "fb300")
                .putExtra(CompleteEmailActivity.EXTRA_FB_GENDER, "male")
                .putExtra(CompleteEmailActivity.EXTRA_FB_TOKEN, "fb-token");
        return open(CompleteEmailActivity.class, complete);
    }

    @Test
    public void accountWithoutEmailIsRegisteredOnCompleteEmail() {
        CompleteEmailActivity form = completeEmail();
        // The first name comes from the EXTRA_FB_FIRST_NAME extra.
        assertEquals("Luis", text(form, R.id.et_first_name));

        // This address belongs to the seed employee already registered in setUp, so the server
        // answers with the duplicate-address error, which waitFor awaits.
        type(form, R.id.et_email, "ana.torres@andina.example");
        type(form, R.id.et_password, "secreto1");
        type(form, R.id.et_password_repeat, "secreto1");
        click(form, R.id.tv_create_account);
        TestSupport.waitFor(() -> ((TextInputLayout) form.findViewById(R.id.input_email)).getError() != null);
        assertEquals(form.getString(R.string.error_email_already_exists),
                ((TextInputLayout) form.findViewById(R.id.input_email)).getError().toString());

        // Only the e-mail changes; both password fields keep their earlier values.
        type(form, R.id.et_email, "luis.paredes@andina.example");
        click(form, R.id.tv_create_account);
        assertEquals(InitialTutorialActivity.class.getName(), screen(next(form)));
        assertEquals("fb300", BackendServer.lastParams("con_usuario.php", "register_facebook").get("idfacebook"));
        User luis = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals("luis.paredes@andina.example", luis.getEmail());
        assertEquals("fb300", luis.getFacebookId());
        // The stored hash is the Facebook token passed in the extras.
        assertEquals("fb-token", luis.getHash());
    }

    @Test
    public void addressWithPlusAndHyphenatedDomainIsSentOnCompleteEmail() {
        CompleteEmailActivity form = completeEmail();
        type(form, R.id.et_email, "luis+fb@andina-sur.example");
        type(form, R.id.et_password, "secreto1");
        type(form, R.id.et_password_repeat, "secreto1");
        click(form, R.id.tv_create_account);
        // Checked right after the tap, before any answer, so a null error means the form's own
        // check accepted the address.
        assertNull(((TextInputLayout) form.findViewById(R.id.input_email)).getError());
        TestSupport.waitFor(() -> BackendServer.lastParams("con_usuario.php", "register_facebook") != null);
        // The address reaches the server exactly as typed, plus sign and hyphen included.
        assertEquals("luis+fb@andina-sur.example", BackendServer.lastParams("con_usuario.php", "register_facebook").get("email"));
    }
}
