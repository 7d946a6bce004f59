/*
 * Walks through completing a profile after log-in. The stored user's first name is blanked, and
 * with the tutorial flag off, the splash screen opens the personal-info form. Saving it empty
 * shows the required-field error and sends nothing. Once the form is filled in, saving sends
 * update_user_info, stores the same values in Realm, and opens the main screen. The default time
 * zone is saved and restored around the test, because the birth-date step runs under a zone chosen
 * by Screens.dayDiffersFromUtc.
 */
package com.belnera.tempo.account;

import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;

import com.belnera.tempo.R;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.signup.CompletePersonalInfoActivity;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.screen;
import static com.belnera.tempo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CompletePersonalInfoTest {

    /**
     * Captured when the test instance is built, before the test body can change the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Restores the zone for later tests running in the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void missingNameIsAskedForAndSavedThenTheMainScreenOpens() throws Exception {
        TestSupport.signedIn();
        // An empty first name is what makes the stored profile incomplete for this flow.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(User.class).findFirst().setFirstName(""));
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        // With the tutorial flag set to false, the expected next screen is the personal-info form,
        // not something that depends on that flag.
        PrefUtils.putBoolean(splash, "com.belnera.show_initial_tutorial", false);
        CompletePersonalInfoActivity info = open(CompletePersonalInfoActivity.class, next(splash));

        click(info, R.id.tv_save);
        assertEquals(info.getString(R.string.field_required),
                ((TextInputLayout) info.findViewById(R.id.input_first_name)).getError().toString());
        // Gives any request time to reach the server, so the null below means no update was ever
        // sent, not just that it is still on its way.
        TestSupport.settle();
        assertNull(BackendServer.lastParams("user.php", "update_user_info"));

        // Under a zone whose local day differs from UTC's, a date converted with the wrong zone
        // would come out a day off and fail the checks below.
        Screens.dayDiffersFromUtc();
        type(info, R.id.et_first_name, "Anabel");
        type(info, R.id.et_last_name, "Torres");
        ((Spinner) info.findViewById(R.id.spinner_gender)).setSelection(0);
        TestSupport.settle();
        click(info, R.id.tv_day_of_birth);
        // The month is zero-based, as with Calendar: (1991, 4, 20) is sent and stored as
        // 1991-05-20.
        Screens.pickDate(1991, 4, 20);
        click(info, R.id.tv_save);
        assertEquals(MainActivity.class.getName(), screen(next(info)));
        Map<String, String> sent = BackendServer.lastParams("user.php", "update_user_info");
        assertEquals("Anabel", sent.get("first_name"));
        assertEquals("m", sent.get("gender"));
        assertEquals("1991-05-20", sent.get("birth_date"));
        User stored = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals("Anabel", stored.getFirstName());
        assertEquals("m", stored.getGender());
        // The stored birth date is in seconds, so it is multiplied by 1000 for Date's milliseconds
        // before being formatted back to the same day.
        assertEquals("1991-05-20", FormatUtils.fomatBirthdate(new Date(stored.getBirthDate() * 1000)));
    }
}
