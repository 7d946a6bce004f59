/*
 * Robolectric tests for the manual workout log screen, which sends a type, duration, distance and
 * date to activity.php's save_manual_activity action. A fresh screen is built before each test,
 * after the backend is started and a user signed in. The choose helper taps a grid cell by adapter
 * position, and save taps the save button. One test follows a valid entry through to the server's
 * answer dialog. The other checks that each missing or wrong field is refused with its own toast,
 * in a set order, before anything is sent.
 */
package com.belnera.tempo.tracking;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.logactivity.LogActivityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.belnera.tempo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private LogActivityActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
        screen = Robolectric.buildActivity(LogActivityActivity.class).setup().get();
    }

    /** Taps a type of the grid: 5 gym, 11 treadmill (NewsfeedActivity.getSupportedManualTypes). */
    private void choose(int position) {
        RecyclerView types = screen.findViewById(R.id.rv_activity_type);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so the
        // position must be visible on the built screen.
        click(types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_activity_type));
    }

    private void save() {
        click(screen, R.id.tv_save);
    }

    @Test
    public void loggedWorkoutIsSavedAndTheServerAnswerShown() {
        choose(5);
        // Gym hides the distance field, so only a duration is entered.
        assertEquals(View.GONE, screen.findViewById(R.id.view_distance).getVisibility());
        ((EditText) screen.findViewById(R.id.et_duration)).setText("45");
        save();
        TestSupport.waitFor(() -> screen.getFragmentManager().findFragmentByTag("Response Dialog") != null);
        ShadowLooper.idleMainLooper();
        Map<String, String> sent = BackendServer.lastParams("activity.php", "save_manual_activity");
        assertEquals("gym", sent.get("type"));
        // Duration is entered in minutes and sent in seconds: 45 × 60 = 2700.
        assertEquals("2700", sent.get("duration"));
        // The date is sent as four-digit year, month, day, then hours, minutes and seconds.
        assertTrue(sent.get("date").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        DialogFragment response = (DialogFragment) screen.getFragmentManager().findFragmentByTag("Response Dialog");
        List<String> texts = TestSupport.visibleTexts(response.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¡Buen trabajo!"));

        click(response.getDialog().findViewById(R.id.tv_ok));
        // Closing the answer dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingOrWrongFieldsAreRefusedBeforeSending() {
        // The checks run in order: type first, then duration, then distance (only for a type that
        // shows it), then date.
        save();
        assertEquals("Elige el tipo de actividad", ShadowToast.getTextOfLatestToast());

        choose(11);
        // Treadmill shows the distance field, so distance becomes required.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_distance).getVisibility());
        save();
        assertEquals("Ingresa la duración", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_duration)).setText("30");
        save();
        assertEquals("Ingresa la distancia", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_distance)).setText("5");
        click(screen, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of next year, which is in the future whatever day the test runs.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        save();
        assertEquals("La fecha no puede ser futura", ShadowToast.getTextOfLatestToast());
        // None of the refused saves sent a request.
        assertNull(BackendServer.lastParams("activity.php", "save_manual_activity"));
    }
}
