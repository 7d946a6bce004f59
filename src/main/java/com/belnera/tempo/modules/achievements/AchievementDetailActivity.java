/*
 * Shows one achievement full-screen. onCreate reads it back from the JSON extra written by
 * AchievementAdapter, tints the system bars, colours the card and fills two sets of title,
 * description and points views with the same data. Achieved and locked achievements differ
 * throughout: achieved ones use their own colour and show the date, while locked ones use grey,
 * hide the dates and show the lock and a button to start a workout. That button opens
 * PrepareWorkoutActivity once fine location permission is held. Otherwise it asks first, and the
 * answer comes back in onRequestPermissionsResult.
 */
package com.belnera.tempo.modules.achievements;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Achievement;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;
import com.belnera.tempo.utils.PermissionUtil;
import com.squareup.picasso.Picasso;

public class AchievementDetailActivity extends AppCompatActivity {
    /**
     * Request code that ties the location prompt in startWorkout to its answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 100;
    /**
     * Intent key shared with AchievementAdapter; its value is the Gson JSON of an Achievement.
     */
    public static final String EXTRA_ACHIEVEMENT = "extra_achievement";

    @BindView(R.id.tv_start_activity) TextView mTextViewStartActivity;
    @BindView(R.id.iv_icon) ImageView mImageViewIcon;
    @BindView(R.id.tv_title) TextView mTextViewTitle;
    @BindView(R.id.tv_description) TextView mTextViewDescription;
    @BindView(R.id.tv_earned_points) TextView mTextViewEarnedPoints;
    @BindView(R.id.tv_achieved_date) TextView mTextViewAchievedDate;
    @BindView(R.id.tv_title_2) TextView mTextViewTitle2;
    @BindView(R.id.tv_description_2) TextView mTextViewDescription2;
    @BindView(R.id.tv_earned_points_2) TextView mTextViewEarnedPoints2;
    @BindView(R.id.tv_achieved_date_2) TextView mTextViewAchievedDate2;
    @BindView(R.id.iv_locked) ImageView mImageViewLocked;
    @BindView(R.id.view_container) View mViewContainer;
    @BindView(R.id.view_overlay) View mViewOverlay;


    Achievement mAchievement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_detail);
        ButterKnife.bind(this);

        if(getIntent() != null){
            mAchievement = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ACHIEVEMENT), Achievement.class);
            
            // With no extra, getStringExtra gives null and Gson returns null for it, so the screen
            // is left unfilled instead of failing.
            if(mAchievement != null){
                // Bar colours can only be set from API 21 on; older devices keep the theme's bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(mAchievement.isAchieved() ? Color.parseColor(mAchievement.getColor()) : ContextCompat.getColor(this, R.color.grey_light));

                    int navBarColor;
                    // On one device brand the navigation bar takes the achievement colour even
                    // when locked, while the status bar still goes grey.
                    if(mAchievement.isAchieved() || Build.BRAND.equalsIgnoreCase("huawei")){
                        navBarColor = Color.parseColor(mAchievement.getColor());
                    } else{
                        navBarColor = ContextCompat.getColor(this, R.color.grey_light);
                    }
                    window.setNavigationBarColor(navBarColor);
                }

                // The start button uses the accent colour from Company and is shown only while the
                // achievement is locked.
                mTextViewStartActivity.setBackgroundColor(Color.parseColor(Company.getAccentColor()));
                mTextViewStartActivity.setVisibility(mAchievement.isAchieved() ?  View.GONE : View.VISIBLE);
                Picasso.with(this).load(mAchievement.getImageUrl()).into(mImageViewIcon);
                mTextViewTitle.setText(mAchievement.getTitle());
                mTextViewDescription.setText(mAchievement.getDescription());
                // Points text may hold HTML markup, so it is parsed; a null value shows as empty.
                mTextViewEarnedPoints.setText(mAchievement.getEarnedPoints() != null ? Html.fromHtml(mAchievement.getEarnedPoints()) : "");


                // The second set of views repeats the same title, description and points as the
                // first.
                mTextViewTitle2.setText(mAchievement.getTitle());
                mTextViewDescription2.setText(mAchievement.getDescription());
                mTextViewEarnedPoints2.setText(mAchievement.getEarnedPoints() != null ? Html.fromHtml(mAchievement.getEarnedPoints()) : "");


                // INVISIBLE, not GONE, keeps the lock's space in the layout when the achievement
                // is achieved.
                mImageViewLocked.setVisibility(mAchievement.isAchieved() ? View.INVISIBLE : View.VISIBLE);

                if(mAchievement.isAchieved()){
                    mTextViewAchievedDate.setText(mAchievement.getAchievedDate() != null ? Html.fromHtml(mAchievement.getAchievedDate()) : "");
                    mTextViewAchievedDate2.setText(mAchievement.getAchievedDate() != null ? Html.fromHtml(mAchievement.getAchievedDate()) : "");
                } else{
                    mTextViewAchievedDate.setVisibility(View.GONE);
                    mTextViewAchievedDate2.setVisibility(View.GONE);
                    // Only locked achievements get the overlay colour; for achieved ones the
                    // overlay keeps its layout background.
                    mViewOverlay.setBackgroundColor(getResources().getColor(R.color.achievement_overlay));
                }

                int containerColor;
                if(mAchievement.isAchieved()){
                    containerColor = Color.parseColor(mAchievement.getColor());
                } else{
                    containerColor = ContextCompat.getColor(this, R.color.grey_light);
                }

                // SRC_IN recolours the container's background drawable with one solid colour and
                // keeps its shape.
                mViewContainer.getBackground().setColorFilter(containerColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From API 21 the exit plays the shared-element transition back to the row's icon before
        // finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_start_activity)
    public void startWorkout(){
        // Only fine location is checked; if it is already held, workout preparation opens straight
        // away.
        if (PermissionUtil.hasSelfPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            startActivity(new Intent(AchievementDetailActivity.this, PrepareWorkoutActivity.class));
        } else {
            // The answer arrives in onRequestPermissionsResult under REQUEST_LOCATION_PERMISSION.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Other request codes only reach super.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // If PermissionUtil.verifyPermissions accepts grantResults, the same workout screen as
            // in startWorkout opens; otherwise a long toast reports the denial.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                startActivity(new Intent(AchievementDetailActivity.this, PrepareWorkoutActivity.class));
            } else {
                Toast.makeText(AchievementDetailActivity.this, R.string.toast_location_permission_denied, Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
