/*
 * Hosts RecordActivityFragment, where the user picks the workout type and the voice feedback and
 * starts the workout. Opened by MainActivity, AchievementDetailActivity and UserActivitiesFragment
 * once the location permission is granted (they pass no extras). Until the user chooses "no
 * volver a mostrar", it first shows DeviceConfigWarningDialogFragment, the guide to keep the phone
 * from stopping the tracking in the background. Its menu opens LogActivityActivity, for a workout
 * logged by hand instead of recorded.
 */
package com.belnera.tempo.modules.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.logactivity.LogActivityActivity;
import com.belnera.tempo.utils.PrefUtils;

public class PrepareWorkoutActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "record_activity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_left);
            getSupportActionBar().setTitle(R.string.title_record_activity);
        }

        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new RecordActivityFragment(), FRAGMENT_TAG)
                    .commit();

            if (PrefUtils.getBoolean(this, "show_tracking_config_tutorial", true)) {
                new DeviceConfigWarningDialogFragment().show(getFragmentManager(), "Device config warning");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prepare_workout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_log_activity) {
            startActivity(new Intent(this, LogActivityActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
