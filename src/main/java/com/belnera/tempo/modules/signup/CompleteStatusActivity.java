/*
 * Collects a signed-up user's answers on this screen and hands them to a presenter for saving. On
 * creation it greets the stored user by first name and shows their profile picture, loaded either
 * from the app's private storage or from the user's URL. A yes/no pair sets mStatus and shows or
 * hides a second section, whose days and intensity groups set mDaysPerWeek and mIntensity. Each
 * group acts like a radio group. Tapping save passes the three fields to the presenter, which
 * calls showProgress, then hideProgress followed by either showSuccess, which opens the tutorial,
 * or showError.
 */
package com.belnera.tempo.modules.signup;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;

public class CompleteStatusActivity extends AppCompatActivity implements CompleteStatusContract.View{

    private static final String TAG = CompleteStatusActivity.class.getSimpleName();

    @BindView(R.id.tv_yes)
    TextView mTextViewYes;

    @BindView(R.id.tv_no)
    TextView mTextViewNo;

    @BindView(R.id.tv_one_two)
    TextView mTextViewOneToTwo;

    @BindView(R.id.tv_three_five)
    TextView mTextViewThreeToFive;

    @BindView(R.id.tv_five_seven)
    TextView mTextViewFiveToSeven;

    @BindView(R.id.tv_low)
    TextView mTextViewLow;

    @BindView(R.id.tv_mid)
    TextView mTextViewMid;

    @BindView(R.id.tv_high)
    TextView mTextViewHigh;

    /**
     * Section made visible by onYesClicked and invisible by onNoClicked.
     */
    @BindView(R.id.view_part_two)
    View mViewPartTwo;

    @BindView(R.id.tv_title)
    TextView mTextViewTitle;

    @BindView(R.id.civ_profile)
    CircleImageView mImageViewProfile;

    /**
     * These answers are set only by the click handlers and are read only by save. They start as
     * null and 0, so tapping save before any choice sends status 0 with null strings. After
     * onNoClicked, the two strings are empty rather than null.
     */
    String mDaysPerWeek;
    String mIntensity;
    int mStatus;

    /**
     * Created in onCreate with this activity as its view; results come back through showProgress,
     * hideProgress, showSuccess and showError.
     */
    CompleteStatusContract.Presenter mPresenter;

    /**
     * One dialog is kept for the activity's lifetime, so hideProgress dismisses the same instance
     * that showProgress displayed.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_status);
        // The @BindView fields stay null until this call, so it must come before the title and
        // picture are set below.
        ButterKnife.bind(this);
        // The first stored User is read and the Realm is closed right after. All reads of the user
        // happen before close, because objects from a closed Realm can no longer be accessed.
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        // With no stored user, the title and picture are left as the layout defines them.
        if (user != null){
            mTextViewTitle.setText("¡Gracias " + user.getFirstName() + "!");

            //Load the profile picture
            if (Util.isProfilePicSaved(this)) {

                Util.log(TAG, "Loading from storage");

                File directory = new ContextWrapper(getApplicationContext())
                        .getDir("images", MODE_PRIVATE);

                File myImageFile = new File(directory, "profile.jpeg");

                // Both caches are skipped because the picture always comes from the same fixed
                // file path. A cached copy could therefore show an older picture after the file is
                // rewritten.
                Picasso.with(this)
                        .load(myImageFile)
                        .noFade()
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(mImageViewProfile);
            }
            else {
                // Without a saved file, the picture is fetched from the user's stored URL with
                // Picasso's normal caching.
                Picasso.with(this).load(user.getProfilePicUrl()).noFade().into(mImageViewProfile);
            }
        }

        realm.close();

        mPresenter = new CompleteStatusPresenter(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.saving));
    }

    /**
     * Yes sets status 1 and reveals the second section. Every selection handler follows the same
     * pattern: the chosen button gets white text on the accent background, and its siblings get
     * dark grey text on the form background. From API 21 the background is tinted with a tint
     * list. Older versions lack setBackgroundTintList, so a color filter is put on the background
     * drawable instead.
     */
    @OnClick(R.id.tv_yes)
    public void onYesClicked(){
        mStatus = 1;
        mViewPartTwo.setVisibility(View.VISIBLE);
        mTextViewYes.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewNo.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewYes.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewNo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewYes.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewNo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
        }
    }

    @OnClick(R.id.tv_no)
    public void onNoClicked(){
        // No sets status 0 and resets both follow-up answers to empty strings, so values picked
        // while yes was selected are not sent. Making the section INVISIBLE rather than GONE keeps
        // its space in the layout.
        mStatus = 0;
        mIntensity = "";
        mDaysPerWeek = "";
        mViewPartTwo.setVisibility(View.INVISIBLE);
        mTextViewNo.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewYes.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewNo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewYes.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewNo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewYes.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);;
        }
    }

    /**
     * Each of the three days buttons records its range string, highlights itself and greys the
     * other two, so only the last tap counts.
     */
    @OnClick(R.id.tv_one_two)
    public void onOneToTwoClicked(){
        mDaysPerWeek = "1-2";
        mTextViewOneToTwo.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewThreeToFive.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewFiveToSeven.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewOneToTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewThreeToFive.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewFiveToSeven.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewOneToTwo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewThreeToFive.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);;
            mTextViewFiveToSeven.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
        }
    }

    @OnClick(R.id.tv_three_five)
    public void onThreeToFiveClicked(){
        mDaysPerWeek = "3-5";
        mTextViewThreeToFive.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewOneToTwo.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewFiveToSeven.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewThreeToFive.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewOneToTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewFiveToSeven.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewThreeToFive.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewOneToTwo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);;
            mTextViewFiveToSeven.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
        }
    }

    /**
     * Records "6-7" as the days string; the pre-21 branch colors the same three buttons as the API
     * 21 branch, only in a different order.
     */
    @OnClick(R.id.tv_five_seven)
    public void onFiveToSeveneClicked(){
        mDaysPerWeek = "6-7";
        mTextViewFiveToSeven.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewOneToTwo.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewThreeToFive.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewFiveToSeven.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewOneToTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewThreeToFive.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewThreeToFive.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
            mTextViewOneToTwo.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);;
            mTextViewFiveToSeven.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
        }
    }

    /**
     * The intensity buttons work like the days buttons. The strings "baja", "media" and "alta" are
     * what reach the presenter and the request unchanged.
     */
    @OnClick(R.id.tv_low)
    public void onLowClicked(){
        mIntensity = "baja";
        mTextViewLow.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewMid.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewHigh.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewLow.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewMid.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewHigh.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewLow.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewMid.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
            mTextViewHigh.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
        }
    }

    @OnClick(R.id.tv_mid)
    public void onMidClicked(){
        mIntensity = "media";
        mTextViewMid.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewLow.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewHigh.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewMid.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewLow.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewHigh.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewLow.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
            mTextViewMid.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
            mTextViewHigh.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
        }
    }

    @OnClick(R.id.tv_high)
    public void onHighClicked(){
        mIntensity = "alta";
        mTextViewHigh.setTextColor(getResources().getColor(R.color.md_white_1000));
        mTextViewLow.setTextColor(getResources().getColor(R.color.grey_dark));
        mTextViewMid.setTextColor(getResources().getColor(R.color.grey_dark));

        if (Build.VERSION.SDK_INT >= 21) {

            mTextViewHigh.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            mTextViewLow.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
            mTextViewMid.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_form)));
        }
        else {
            mTextViewLow.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
            mTextViewMid.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.bg_form), PorterDuff.Mode.SRC);
            mTextViewHigh.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC);
        }
    }

    /**
     * No checks are made here; the three fields are sent exactly as the last taps left them.
     */
    @OnClick(R.id.tv_save)
    public void save(){
        mPresenter.saveInfo(mStatus, mDaysPerWeek, mIntensity);
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the tutorial as the root of a fresh task, so back cannot
     * return to this screen or the screens before it. The preference flag is then set to false,
     * and finish ends this instance.
     */
    @Override
    public void showSuccess() {

        Intent intent = new Intent(this, InitialTutorialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        PrefUtils.putBoolean(this, "com.belnera.show_initial_tutorial", false);
        finish();
    }

    @Override
    public void showError(String error) {
        // A null error falls back to the connection message. The interactor reports null for HTTP
        // errors, empty bodies and network failures, and a null message from the server also lands
        // here. Any other text is shown as given.
        Toast.makeText(this, error == null ? getString(R.string.toast_check_connection) : error, Toast.LENGTH_LONG).show();
    }
}
