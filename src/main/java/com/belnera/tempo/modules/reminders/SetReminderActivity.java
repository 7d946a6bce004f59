/*
 * Screen for setting a repeating reminder, where the user picks a time and weekdays and then
 * saves. onCreate restores the saved day list from JSON preferences into a DayOfWeekAdapter and
 * the stored time into mDate. The time picker edits mDate, and the adapter keeps the day
 * selections. save writes the day list back to preferences. When at least one day is selected, it
 * also schedules the alarm through ReminderService.newAlarm with the time in seconds since
 * midnight and the adapter's day mask.
 */
package com.belnera.tempo.modules.reminders;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.DayOfWeek;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SetReminderActivity extends ATEActivity {

    private static final String TAG = SetReminderActivity.class.getSimpleName();

    @BindView(R.id.tv_time)
    TextView mTextViewTime;

    @BindView(R.id.rv_days)
    RecyclerView mRecyclerViewDays;

    Calendar mDate;
    DayOfWeekAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reminder);

        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_reminders);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initialize recyclerview adapter for week days of reminders
        String jsonDaysOfWeek = PrefUtils.getString(this, "reminder_days_list");
        // Gson returns null when no JSON was stored; the empty list passed instead makes the
        // adapter fall back to all days.
        List<DayOfWeek> serializedList = new Gson().fromJson(
                jsonDaysOfWeek,
                new TypeToken<List<DayOfWeek>>() {}.getType()
        );
        mAdapter = new DayOfWeekAdapter(this, serializedList == null ? new ArrayList<>() : serializedList);
        // Seven columns put one week's days on a single row.
        mRecyclerViewDays.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerViewDays.setAdapter(mAdapter);

        // set & display stored (or current) time for reminder set time textview
        mDate = Calendar.getInstance();
        int seconds = PrefUtils.getInt(this, "reminder_alarm_seconds", 0);
        // Only a positive stored value replaces the current clock time; a missing value reads as 0
        // and leaves the clock time. For 27000 seconds: 27000 / 3600 = 7 hours, 1800 / 60 = 30
        // minutes and 0 seconds, giving 07:30:00.
        if (seconds > 0) {
            mDate.set(Calendar.HOUR_OF_DAY, seconds / 3600);
            mDate.set(Calendar.MINUTE, (seconds % 3600) / 60);
            mDate.set(Calendar.SECOND, seconds % 60);
        }
        mTextViewTime.setText(
                FormatUtils.formatTime(mDate.getTime())
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves like the back button, and super still runs afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_time)
    public void showTimePicker() {
        // The final true opens the picker in 24-hour mode, starting at mDate's current hour and
        // minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                R.style.AlertDialogTheme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Only the hour and minute change; the seconds and date fields stay as
                        // they were.
                        mDate.set(Calendar.HOUR_OF_DAY, hour);
                        mDate.set(Calendar.MINUTE, minute);
                        mTextViewTime.setText(
                                FormatUtils.formatTime(mDate.getTime())
                        );
                        Util.log(TAG, "Repeat days: " + mAdapter.getRepeatDays());
                    }
                },
                mDate.get(Calendar.HOUR_OF_DAY),
                mDate.get(Calendar.MINUTE),
                true
        );
        // The dialog's buttons exist only once it is shown, so the accent colour is applied in the
        // show listener rather than before show().
        timePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                timePickerDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.parseColor(
                                Company.getAccentColor()
                        )
                );
                timePickerDialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.parseColor(
                                Company.getAccentColor()
                        )
                );
            }
        });
        timePickerDialog.show();
    }

    /**
     * The day list is written even when no day is selected, so the selection is kept on the
     * warning path as well.
     */
    @OnClick(R.id.tv_save)
    public void save() {

        // save day of week repeat days list for the reminder
        PrefUtils.putString(
                this,
                "reminder_days_list",
                new Gson().toJson(mAdapter.getList())
        );

        // if repeat days has at least one day selected, create the alarm using
        // the selected repeat days and time
        if (mAdapter.getRepeatDays() > 0) {
            // Seconds since midnight, leaving out mDate's seconds: 07:30 gives 7 * 3600 + 30 * 60
            // = 27000.
            int seconds = mDate.get(Calendar.HOUR_OF_DAY) * 3600 + mDate.get(Calendar.MINUTE) * 60;
            ReminderService.newAlarm(
                this,
                seconds,
                mAdapter.getRepeatDays()
            );
            // confirm to user that the alarm has been set
            Toast.makeText(
                    this,
                    R.string.reminder_saved_success_message,
                    Toast.LENGTH_LONG
            ).show();
        } else {
            // No selected day means a mask of 0, so no alarm is scheduled and the user is asked to
            // pick days.
            Toast.makeText(
                    this,
                    R.string.reminder_warning_set_repeat_days,
                    Toast.LENGTH_LONG
            ).show();
        }
    }
}
