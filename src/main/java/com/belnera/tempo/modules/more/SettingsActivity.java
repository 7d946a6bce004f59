/*
 * Settings of the "More" tab: automatic pause of a recorded workout (the autopause_enabled
 * preference that LocationTrackingService reads) and the way to change the password.
 */
package com.belnera.tempo.modules.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.ChangePasswordActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.PrefUtils;

public class SettingsActivity extends ATEActivity {

    /**
     * Null until ButterKnife.bind in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.switch_autopause)
    SwitchCompat mSwitchAutopause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding needs the layout set just above; the fields are used right after it.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_settings);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Starts from the stored preference, which is false when it was never written.
        mSwitchAutopause.setChecked(PrefUtils.getBoolean(this, "autopause_enabled", false));
        // The listener is attached after setChecked, so showing the stored state does not write it
        // back.
        mSwitchAutopause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip is stored at once, with no save step; the key must stay equal to the
                // one LocationTrackingService reads.
                PrefUtils.putBoolean(SettingsActivity.this, "autopause_enabled", isChecked);
            }
        });
    }

    /**
     * ButterKnife calls this on a click of view_change_password.
     */
    @OnClick(R.id.view_change_password)
    public void goToChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back instead of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
