/*
 * Tests that walk the sign-up screens in order, each opened with the intent the previous one
 * started, so a test fails at the first step that does not lead on. What the app sent is read back
 * with BackendServer.lastParams, keyed by script and action, and what it kept from the default
 * Realm and the images directory. The default time zone is captured when the test instance is
 * built and restored after each test, because the long test changes it through
 * Screens.dayDiffersFromUtc.
 */
package com.belnera.tempo.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.avatarpicker.AvatarPickerDialogFragment;
import com.belnera.tempo.modules.login.LoginActivity;
import com.belnera.tempo.modules.signup.CompleteStatusActivity;
import com.belnera.tempo.modules.signup.IDValidationActivity;
import com.belnera.tempo.modules.signup.SetBodyDataActivity;
import com.belnera.tempo.modules.signup.SignupActivity;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.service.SaveUserDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.screen;
import static com.belnera.tempo.account.Screens.text;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up steps 1 to 4 on the app's own screens, then a log-in with that ID and password on another phone. */
@RunWith(RobolectricTestRunner.class)
public class SignupAndLoginTest {

    /**
     * Captured once per test instance, before any test can change the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Restores the zone even when a test fails, so later tests see the original default.
     */
    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void newUserSignsUpThenLogsInWithThatIdAndReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the phone's day differing from UTC's, a date formatted in the wrong zone would come
        // out a day off. For example, at 09:00 UTC the zone becomes Etc/GMT+12, where it is still
        // 21:00 the day before.
        Screens.dayDiffersFromUtc();

        // Step 1: the ID is validated and the form comes filled with what the company gave the server.
        IDValidationActivity validation = open(IDValidationActivity.class, null);
        // This ID's company data fills the form, so the prefilled values asserted below come from
        // the server, not from typing.
        type(validation, R.id.et_id_number, "40000002");
        click(validation, R.id.tv_next);
        SignupActivity signup = open(SignupActivity.class, next(validation));
        assertEquals("Luis", text(signup, R.id.et_first_name));
        assertEquals("luis.paredes@andina.example", text(signup, R.id.et_email));
        assertEquals("1985-09-03", text(signup, R.id.tv_birthdate));

        // Step 2: an avatar, another birth date, a password.
        click(signup, R.id.iv_choose_from_avatars);
        // The avatar picker is looked up by its fragment tag after the tap that shows it.
        AvatarPickerDialogFragment picker = (AvatarPickerDialogFragment) signup.getFragmentManager().findFragmentByTag("AvatarPicker");
        RecyclerView avatars = picker.getView().findViewById(R.id.rv_avatar);
        // A RecyclerView lays out no children until it is measured and laid out, so without this
        // getChildAt(1) would be null. Measuring with 0 means an unspecified size.
        avatars.measure(0, 0);
        avatars.layout(0, 0, 600, 200);
        // Child 1 is the second avatar in the list; tapping its container selects it before OK
        // confirms.
        click(avatars.getChildAt(1).findViewById(R.id.view_container));
        click(picker.getView().findViewById(R.id.btn_ok));
        click(signup, R.id.tv_birthdate);
        // DatePickerDialog months count from zero, so month 8 is September. The field must then
        // read 1985-09-04 whatever the zone.
        Screens.pickDate(1985, 8, 4);
        assertEquals("1985-09-04", text(signup, R.id.tv_birthdate));
        // The prefilled email is replaced to check that the typed one, not the company's, is sent.
        type(signup, R.id.et_email, "luis+tempo@andina-sur.example");
        type(signup, R.id.et_password, "secreto1");
        type(signup, R.id.et_repeat_password, "secreto1");
        click(signup, R.id.tv_next);
        // No error on the email field shows the plus sign and hyphenated domain passed the form
        // check.
        assertNull(Screens.error(signup, R.id.et_email));
        Intent bodyData = next(signup);
        assertEquals(SetBodyDataActivity.class.getName(), screen(bodyData));
        Map<String, String> sent = BackendServer.lastParams("user.php", "register");
        assertEquals("40000002", sent.get("id_number"));
        assertEquals("1985-09-04", sent.get("day_of_birth"));
        // No gender was picked on the form, so the "m" sent is the one that came with the ID in
        // step 1.
        assertEquals("m", sent.get("gender"));
        assertEquals("luis+tempo@andina-sur.example", sent.get("email"));
        // A non-empty encoded image shows the chosen avatar was uploaded along with the
        // registration.
        assertFalse(BackendServer.lastParams("con_app.php", "update_profile_pic").get("encoded_image").isEmpty());
        assertTrue(new File(app.getDir("images", 0), "profile.jpeg").exists());
        User stored = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals("Paredes", stored.getLastName());
        // A stored token means the registration also left the user signed in.
        assertFalse(stored.getToken().isEmpty());

        // Step 3: height and weight, sent by SaveUserDataService.
        SetBodyDataActivity body = open(SetBodyDataActivity.class, bodyData);
        type(body, R.id.editTextHeight, "175");
        type(body, R.id.editTextWeight, "70");
        click(body, R.id.textViewSave);
        Intent status = next(body);
        Intent service;
        // Started services are consumed in order until SaveUserDataService's intent appears;
        // intents without a component compare as null and are skipped.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!SaveUserDataService.class.getName().equals(service.getComponent() == null ? null : screen(service)));
        // The service is built with the recorded intent and run here, so height and weight travel
        // in that intent's extras.
        Robolectric.buildService(SaveUserDataService.class, service).create().startCommand(0, 1);
        // The update is sent from the service after it starts, hence the wait before reading its
        // parameters.
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "update_user_info") != null);
        assertEquals("175", BackendServer.lastParams("user.php", "update_user_info").get("height"));
        assertEquals("70", BackendServer.lastParams("user.php", "update_user_info").get("weight"));

        // Step 4: exercise habits, then the tutorial.
        CompleteStatusActivity habits = open(CompleteStatusActivity.class, status);
        // The three taps map to the values asserted below: yes to status "1", three-to-five to
        // "3-5" and mid to "media".
        click(habits, R.id.tv_yes);
        click(habits, R.id.tv_three_five);
        click(habits, R.id.tv_mid);
        click(habits, R.id.tv_save);
        assertEquals(InitialTutorialActivity.class.getName(), screen(next(habits)));
        sent = BackendServer.lastParams("user.php", "set_initial_status");
        assertEquals("1", sent.get("status"));
        assertEquals("3-5", sent.get("days_per_week"));
        assertEquals("media", sent.get("intensity"));

        // Log-in on a phone that keeps nothing yet.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Deleting both User and Company leaves the Realm as on a phone that never signed in,
            // so the log-in must bring both back.
            realm.delete(User.class);
            realm.delete(Company.class);
        });
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_id_number, "40000002");
        type(login, R.id.et_password, "secreto1");
        click(login, R.id.btn_login);
        InitialTutorialActivity tutorial = open(InitialTutorialActivity.class, next(login));
        assertEquals("Luis", Realm.getDefaultInstance().where(User.class).findFirst().getFirstName());
        // The company name can only have come from the log-in response, since the Company rows
        // were deleted above.
        assertEquals("Andina Energía", Realm.getDefaultInstance().where(Company.class).findFirst().getName());
        ((ViewPager) tutorial.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The tutorial was moved to its last page (item 3 of 4) first, since the got-it button
        // stays hidden before it.
        click(tutorial, R.id.tv_gotit);
        Intent main = next(tutorial);
        assertEquals(MainActivity.class.getName(), screen(main));
        Activity home = open(MainActivity.class, main);
        assertFalse(home.isFinishing());
        // The bottom navigation being shown proves the main screen finished its setup and did not
        // close right away.
        assertTrue(home.findViewById(R.id.bnve).isShown());
    }

    @Test
    public void femaleEmployeeSignsUpWithTheGenderTheCompanyGave() {
        // This ID's company data gives the female gender, which must reach the registration
        // without the user choosing it.
        IDValidationActivity validation = open(IDValidationActivity.class, null);
        type(validation, R.id.et_id_number, "40000003");
        click(validation, R.id.tv_next);
        SignupActivity signup = open(SignupActivity.class, next(validation));
        assertEquals("María", text(signup, R.id.et_first_name));
        type(signup, R.id.et_password, "secreto1");
        type(signup, R.id.et_repeat_password, "secreto1");
        click(signup, R.id.tv_next);
        // Waiting for the next screen ensures the register request has been sent before its
        // parameters are read.
        next(signup);
        assertEquals("f", BackendServer.lastParams("user.php", "register").get("gender"));
        // The spinner must also show "Femenino", so the form reflects the gender that was sent.
        List<String> gender = TestSupport.visibleTexts(signup.findViewById(R.id.spinner_gender));
        assertTrue(gender.toString(), gender.contains("Femenino"));
    }
}
