/*
 * Workout reminders. newAlarm keeps the chosen time and sets a daily alarm at it; when the alarm
 * goes off, this receiver posts the reminder notification if today is one of the chosen days.
 */
package com.belnera.tempo.modules.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.belnera.tempo.R;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.utils.PrefUtils;

import java.util.Calendar;

public class ReminderService extends BroadcastReceiver {

    static final String EXTRA_REPEAT_DAYS = "extra_repeat_days";
    private static final String CHANNEL_ID = "reminder_notification";
    private static final int NOTIFICATION_ID = 300;
    private static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;

    /**
     * @param seconds    time of day, in seconds since midnight
     * @param repeatDays days to remind on, bit i for position i of DayOfWeek.getAll() (bit 0 Monday,
     *                   bit 6 Sunday)
     */
    public static void newAlarm(Context context, int seconds, int repeatDays) {
        // SetReminderActivity shows this time when it opens again
        PrefUtils.putInt(context, "reminder_alarm_seconds", seconds);

        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, seconds / 3600);
        time.set(Calendar.MINUTE, (seconds % 3600) / 60);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(Calendar.getInstance())) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, ReminderService.class);
        intent.putExtra(EXTRA_REPEAT_DAYS, repeatDays);
        // The same request code replaces any reminder set before.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calendar counts Sunday as 1 and Monday as 2; the mask starts at Monday.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        if ((intent.getIntExtra(EXTRA_REPEAT_DAYS, 0) & (1 << today)) == 0) {
            return;
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_notification_text))
                .setAutoCancel(true)
                .setContentIntent(open);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
