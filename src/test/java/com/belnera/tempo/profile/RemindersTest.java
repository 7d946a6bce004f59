/*
 * Robolectric tests of daily reminders set from the more-options menu. openReminders walks from
 * the profile tab through the more-options screen to the reminder screen, and clickDay selects a
 * weekday by its position in the day list. The first test picks a time, selects today and
 * tomorrow, saves, and checks for a daily repeating alarm at that time that posts a notification
 * when fired. The second checks that saving with no day is refused and that an alarm fired on an
 * unselected day posts nothing.
 */
package com.belnera.tempo.profile;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.more.MoreOptionsActivity;
import com.belnera.tempo.modules.reminders.SetReminderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static Activity openReminders() {
        Activity main = TestSupport.tab(R.id.nav_profile);
        shadowOf(main).clickMenuItem(R.id.action_more);
        // Each hop replays the recorded intent into a real activity, because started activities
        // are only recorded, not launched.
        Activity more = Robolectric.buildActivity(MoreOptionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.view_reminders).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SetReminderActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
    }

    /**
     * position counts from the top of the list, which begins on Monday; the row must already be
     * laid out as a child of the RecyclerView.
     */
    static void clickDay(Activity reminders, int position) {
        ((RecyclerView) reminders.findViewById(R.id.rv_days)).getChildAt(position).findViewById(R.id.view_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderOnTodayIsScheduledAndNotifies() throws Exception {
        TestSupport.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity reminders = openReminders();
        reminders.findViewById(R.id.tv_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the time is applied only when the positive button is
        // clicked.
        picker.updateTime(7, 30);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar numbers Sunday 1 through Saturday 7, so for example Monday gives (2 + 5) % 7 =
        // 0 and Sunday gives (1 + 5) % 7 = 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;  // the list starts on Monday
        clickDay(reminders, today);
        clickDay(reminders, (today + 1) % 7);  // so that the test may run over midnight
        reminders.findViewById(R.id.tv_save).performClick();
        assertEquals("Recordatorio guardado", ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats every day at the chosen time; whether a notification is posted depends
        // on the selected days when it fires, as the second test shows.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent fires it now instead of at the trigger time; idling
        // lets the notification be posted before it is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("reminder_notification", posted.getChannelId());
        assertEquals("¡Es hora de moverte! Registra tu actividad de hoy.", shadowOf(posted).getContentText().toString());
    }

    @Test
    public void noDayChosenSetsNoAlarmAndOtherDaysStaySilent() throws Exception {
        TestSupport.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity reminders = openReminders();
        // Saving with no day selected must show this toast and schedule nothing.
        reminders.findViewById(R.id.tv_save).performClick();
        assertEquals("Elige al menos un día para repetir el recordatorio", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        shadowOf(Looper.getMainLooper()).idle();
        // (DAY_OF_WEEK + 7) % 7 equals DAY_OF_WEEK % 7, which in the Monday-first list is two days
        // after today: a Monday (2) picks Wednesday and a Saturday (7) wraps to 0, Monday, so the
        // chosen day is neither today nor tomorrow.
        int afterTomorrow = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7;
        clickDay(reminders, afterTomorrow);
        reminders.findViewById(R.id.tv_save).performClick();
        // Firing the alarm today, a day that is not selected, must post no notification.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
