/*
 * Robolectric tests of EditProfileActivity, opened from the profile tab's edit menu item. The
 * first test checks the fields loaded for the signed-in user and then edits height, weight, phone,
 * intensity and birth date. It runs the SaveUserDataService the save button starts, then checks
 * the backend's update_user_info parameters, the User stored in Realm, and a second opening of the
 * screen. The second test clicks each collapsible section twice and expects its content to flip
 * visibility and then return.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.EditProfileActivity;
import com.belnera.tempo.service.SaveUserDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static Activity openEditProfile() {
        Activity main = TestSupport.tab(R.id.nav_profile);
        // Opens the screen through the menu item, so its intent carries whatever extras the
        // profile screen sets.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    static String text(Activity activity, int id) {
        // Also works for EditText fields, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndKept() throws Exception {
        TestSupport.signedIn();
        Activity edit = openEditProfile();
        assertEquals("Ana", text(edit, R.id.tv_first_name));
        assertEquals("40000001", text(edit, R.id.et_document_number));
        // The spinner shows "Femenino" for the gender that is sent to the server as "f".
        assertEquals("Femenino", ((Spinner) edit.findViewById(R.id.spinner_gender)).getSelectedItem());
        assertEquals("1990-01-01", text(edit, R.id.tv_birthdate));

        ((EditText) edit.findViewById(R.id.et_height)).setText("165");
        ((EditText) edit.findViewById(R.id.et_weight)).setText("58");
        ((EditText) edit.findViewById(R.id.et_country_phone_code)).setText("+51");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("987654321");
        ((Spinner) edit.findViewById(R.id.spinner_exercise_intensity)).setSelection(3);
        // Intensity position 3 is sent as "alta" and shown as "Alta" on reopening.
        edit.findViewById(R.id.tv_birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the saved birth_date is
        // 1991-05-20.
        picker.updateDate(1991, 4, 20);
        // The positive button writes the date into tv_birthdate; idling the looper lets that
        // finish before saving.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_save).performClick();
        // Save starts SaveUserDataService, and the test runs that service from the captured
        // intent.
        Intent save = shadowOf(edit).getNextStartedService();
        Robolectric.buildService(SaveUserDataService.class, save).create().startCommand(0, 1);

        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "update_user_info") != null);
        Map<String, String> sent = BackendServer.lastParams("user.php", "update_user_info");
        assertEquals("165", sent.get("height"));
        assertEquals("58", sent.get("weight"));
        // Country code and number are sent as one phone value joined by a space, and split back
        // into two fields when the screen reopens.
        assertEquals("+51 987654321", sent.get("phone"));
        assertEquals("alta", sent.get("exercise_intensity"));
        assertEquals("1991-05-20", sent.get("birth_date"));
        assertEquals("f", sent.get("gender"));
        assertEquals("1", sent.get("id_type"));
        // The screen finishes itself after starting the save.
        assertTrue(edit.isFinishing());

        // The local User in Realm is updated as well as the server's copy.
        User stored = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals("165", stored.getHeight());
        Activity again = openEditProfile();
        assertEquals("987654321", text(again, R.id.et_phone));
        assertEquals("+51", text(again, R.id.et_country_phone_code));
        assertEquals("Alta", ((Spinner) again.findViewById(R.id.spinner_exercise_intensity)).getSelectedItem());
        assertEquals("1991-05-20", text(again, R.id.tv_birthdate));
    }

    @Test
    public void sectionsExpandAndCollapse() throws Exception {
        TestSupport.signedIn();
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        int[][] sections = {{R.id.view_toggle_personal, R.id.view_my_info}, {R.id.view_toggle_health_info, R.id.view_health_info},
                {R.id.view_toggle_location, R.id.view_location}, {R.id.view_toggle_fidelization_programs, R.id.view_fidelization_programas}};
        for (int[] section : sections) {
            // Each pair is a toggle view and its content view. The expectation flips from whatever
            // the starting visibility was, and the second click must restore it.
            int before = edit.findViewById(section[1]).getVisibility();
            edit.findViewById(section[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Anything not VISIBLE, including INVISIBLE, is expected to become VISIBLE.
            assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, edit.findViewById(section[1]).getVisibility());
            edit.findViewById(section[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, edit.findViewById(section[1]).getVisibility());
        }
    }
}
