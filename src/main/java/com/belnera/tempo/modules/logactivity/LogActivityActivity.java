/*
 * Screen for logging a workout by hand: the user picks a type from a three-column grid, a date and
 * start time, a duration in minutes and, for treadmill only, a distance. The date and time pickers
 * write into one shared Calendar, which is also the value submitted. Save checks the inputs in
 * order, converts them and hands them to the presenter, which calls back showProgress,
 * hideProgress and then showSuccess or showError. Closing the success dialog leaves the screen,
 * and onDestroy detaches the presenter so replies that arrive later are dropped.
 */
package com.belnera.tempo.modules.logactivity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.modules.tracking.SaveActivityResponseDialogFragment;
import com.belnera.tempo.modules.tracking.SaveResponse;
import com.belnera.tempo.utils.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LogActivityActivity extends AppCompatActivity implements LogActivityContract.View, ActivityTypeAdapter.OnTypeSelectedListener {

    @BindView(R.id.rv_activity_type)
    RecyclerView mRecyclerViewActivityType;

    @BindView(R.id.tv_date)
    TextView mTextViewDate;
    @BindView(R.id.tv_start_time)
    TextView mTextViewStartTime;

    @BindView(R.id.et_distance)
    EditText mEditTextDistance;
    @BindView(R.id.et_duration)
    EditText mEditTextDuration;

    @BindView(R.id.view_distance)
    View mViewDistance;

    @BindView(R.id.tv_save)
    TextView mTextViewSave;

    ActivityTypeAdapter mAdapter;
    ProgressDialog mProgressDialog;

    /**
     * Starts at the moment the screen is created. The pickers change only the date or the hour and
     * minute, so the seconds and milliseconds from creation time stay in the submitted value.
     */
    Calendar mDate = Calendar.getInstance();

    /**
     * Null until a grid icon is tapped; saveActivity refuses to submit while it is null.
     */
    String mSelectedType;

    LogActivityContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_activity);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.log_activity);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Bar colours come from Company colour strings at runtime.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Company.getPrimaryColor())));
        }
        // Status bar and navigation bar colours can only be set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(Company.getPrimaryColor()));
            window.setNavigationBarColor(Color.parseColor(Company.getPrimaryColor()));
        }

        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog blocks input while the request runs; only hideProgress
        // removes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.saving));

        mTextViewSave.setBackgroundColor(Color.parseColor(Company.getAccentColor()));

        mRecyclerViewActivityType.setLayoutManager(new GridLayoutManager(this, 3));
        // This activity serves as both the context and the selection listener.
        mAdapter = new ActivityTypeAdapter(NewsfeedActivity.getSupportedManualTypes(), this, this);
        mRecyclerViewActivityType.setAdapter(mAdapter);
        mRecyclerViewActivityType.setNestedScrollingEnabled(false);

        // Shows the initial date as year-month-day, using the same pattern as the date picker
        // callback.
        mTextViewDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(mDate.getTime()));
        mTextViewStartTime.setText(FormatUtils.formatTime(mDate.getTime()));

        // Created after the views are bound; the presenter keeps this view until detachView.
        mPresenter = new LogActivityPresenter(this);

    }


    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showSuccess(SaveResponse.ActivitySavedPayload payload) {
        SaveActivityResponseDialogFragment responseDialogFragment = new SaveActivityResponseDialogFragment();
        responseDialogFragment.setPayload(payload);
        responseDialogFragment.setOnDismissListener(new SaveActivityResponseDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the result dialog takes the user out of this screen.
                onBackPressed();
                finish();
            }
        });
        responseDialogFragment.show(getFragmentManager(), "Response Dialog");
    }

    @Override
    public void showError(String message) {
        // A null message means the interactor got no usable reply (an HTTP error, an empty body or
        // a network failure), so a connectivity hint is shown instead.
        Toast.makeText(this, message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTypeSelected(String activityType) {
        mSelectedType = activityType;

        // The distance field is shown only for treadmill. Its text is not cleared when it is
        // hidden, so a distance typed earlier is still sent if another type is chosen afterwards.
        mViewDistance.setVisibility(mSelectedType.equals("treadmill") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_date)
    public void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AlertDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored
                // unchanged.
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mTextViewDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(mDate.getTime()));
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @OnClick(R.id.tv_start_time)
    public void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.AlertDialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Only the hour and minute change; the date picked earlier is kept.
                mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mDate.set(Calendar.MINUTE, minute);

                mTextViewStartTime.setText(FormatUtils.formatTime(mDate.getTime()));
            }
        }, mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE), true);

        // The final true argument above makes this a 24-hour picker.
        timePickerDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_save)
    public void saveActivity() {
        // Checks run in order and only the first failing one shows a toast: type chosen, start not
        // in the future, duration, then treadmill distance.
        if (mSelectedType == null) {
            Toast.makeText(this, R.string.warning_select_activity_type, Toast.LENGTH_LONG).show();
        } else if (mDate.getTime().after(new Date())) {
            Toast.makeText(this, R.string.warning_date_cant_be_future, Toast.LENGTH_LONG).show();
        } else if (mEditTextDuration.getText().toString().isEmpty()
                || mEditTextDuration.getText().toString().equals("0")) {
            // Only an empty field or the literal "0" is rejected here; "00" passes.
            Toast.makeText(this, R.string.warning_enter_duration, Toast.LENGTH_LONG).show();
        } else if (mSelectedType.equals("treadmill") && (
                mEditTextDistance.getText().toString().isEmpty()
                        || mEditTextDistance.getText().toString().equals("0"))) {
            Toast.makeText(this, R.string.warning_enter_distance, Toast.LENGTH_LONG).show();
        } else {

            // Stays empty if the package lookup fails, and the save still goes ahead.
            String appVersion = "";

            try {
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Duration is entered in minutes and sent in seconds, for example 45 becomes 2700;
            // Integer.valueOf throws NumberFormatException if the text is not an integer. An empty
            // distance is sent as 0. The offset is the default time zone's offset at the chosen
            // instant, including daylight saving, divided down to seconds, so UTC+2 gives 7200.
            mPresenter.saveActivity(
                    mDate.getTime(),
                    mSelectedType,
                    Integer.valueOf(mEditTextDuration.getText().toString()) * 60,
                    mEditTextDistance.getText().toString().isEmpty()
                            ? 0f
                            : Float.valueOf(mEditTextDistance.getText().toString()),
                    TimeZone.getDefault().getOffset(mDate.getTimeInMillis()) / 1000,
                    appVersion);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so a reply that arrives later does not
        // touch this screen's views.
        mPresenter.detachView();
        super.onDestroy();
    }
}
