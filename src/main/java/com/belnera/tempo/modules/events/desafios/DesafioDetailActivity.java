/*
 * Shows one challenge in detail and lets the user join or leave it, acting as the view in
 * DesafioDetailContract with DesafioDetailPresenter. onCreate first shows the title, banner and
 * activity icon from the intent extras, then asks the presenter for the full challenge by id. The
 * presenter answers through showProgress/hideProgress, showResult or showError. The bottom button
 * calls register or leave depending on the current state. The success callbacks flip the cached
 * Desafio's registered flag, redraw through showResult and send a local
 * "action_refresh_challenge_list" broadcast.
 */
package com.belnera.tempo.modules.events.desafios;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.Desafio;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Activity for show challenge detail
 */
public class DesafioDetailActivity extends ATEActivity implements DesafioDetailContract.View {

    /**
     * Keys that onCreate reads from the launching intent; callers must put their extras under
     * these names.
     */
    public static final String EXTRA_CHALLENGE_ID = "extra_challenge_id";
    public static final String EXTRA_CHALLENGE_TITLE = "extra_challenge_title";
    public static final String EXTRA_ACTIVITY_TYPE = "extra_activity_type";
    public static final String EXTRA_CHALLENGE_IMAGE_URL = "extra_challenge_imageUrl";
    public static final String EXTRA_CHALLENGE = "extra_challenge";
    private static final String SCREEN_NAME = "Challenge Detail";
    private static final String TAG = DesafioDetailActivity.class
            .getSimpleName();

    @BindView(R.id.iv_banner)
    ImageView mImageViewBanner;
    @BindView(R.id.iv_activity_type)
    ImageView mImageViewActivityType;
    @BindView(R.id.iv_achievement)
    ImageView mImageViewAchievement;
    @BindView(R.id.iv_progress_indicator)
    ImageView mProgressIndicator;
    @BindView(R.id.tv_title)
    TextView  mTextViewTitle;
    @BindView(R.id.tv_date_range)
    TextView  mTextViewDateRange;
    @BindView(R.id.tv_description)
    TextView  mTextViewDescription;
    @BindView(R.id.tv_goal)
    TextView  mTextViewGoal;
    @BindView(R.id.tv_days_left)
    TextView  mTextViewDaysLeft;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_bottom)
    TextView  mTextViewBottom;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBarGoal;
    @BindView(R.id.view_progress)
    View      mViewProgress;
    @BindView(R.id.view_details)
    View      mViewDetails;
    @BindView(R.id.tv_progress)
    TextView  mTextViewProgress;
    @BindView(R.id.tv_percentage_progress)
    TextView  mTextViewPercentageProgess;
    @BindView(R.id.tv_achievement)
    TextView  mTextViewAchievement;

    /**
     * Created in onCreate with this activity as its view, and detached in onDestroy.
     */
    DesafioDetailContract.Presenter mPresenter;

    String mTitle;
    String mImageUrl;
    String mActivityType;
    /**
     * Null until showResult first runs. onButtonClicked ignores taps while it is null, and the
     * success callbacks change and redraw it.
     */
    Desafio mDesafio;

    /**
     * One dialog serves both the register and the leave progress.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_desafio_detail);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_desafio_detail);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mProgressDialog = new ProgressDialog(this);

        mPresenter = new DesafioDetailPresenter(this);
        // Stays 0 when the intent has no id, and the presenter is then asked to load id 0.
        int desafioId = 0;

        if (getIntent() != null) {
            desafioId = getIntent().getIntExtra(EXTRA_CHALLENGE_ID, 0);
            mTitle = getIntent().getStringExtra(EXTRA_CHALLENGE_TITLE);
            mImageUrl = getIntent().getStringExtra(EXTRA_CHALLENGE_IMAGE_URL);
            mActivityType = getIntent().getStringExtra(EXTRA_ACTIVITY_TYPE);
        }
        // The extras are shown at once so the screen has content while the full challenge is still
        // loading.
        if (mTitle != null) {
            mTextViewTitle.setText(mTitle);
        }
        if (mImageUrl != null) {
            // Once the banner has loaded, a one-time pre-draw hook calls
            // startPostponedEnterTransition on Lollipop and newer, so the transition runs with the
            // image in place.
            Picasso.with(this).load(mImageUrl).into(mImageViewBanner,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            mImageViewBanner.getViewTreeObserver()
                                    .addOnPreDrawListener(
                                            new ViewTreeObserver.OnPreDrawListener() {
                                                @Override
                                                public boolean onPreDraw() {
                                                    mImageViewActivityType.getViewTreeObserver()
                                                            .removeOnPreDrawListener(this);
                                                    if (Build.VERSION.SDK_INT
                                                            >= Build.VERSION_CODES.LOLLIPOP) {
                                                        startPostponedEnterTransition();
                                                    }
                                                    return true;
                                                }
                                            });
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
        // Guarded because a switch on a null String throws NullPointerException.
        if (mActivityType != null) {
            setActivityTypeIcon(mActivityType);
        }
        // Doubles the bar's drawn height without changing its layout size.
        mProgressBarGoal.setScaleY(2f);
        // setProgressTintList exists only from Lollipop, so older versions tint through a color
        // filter. mutate keeps that filter from reaching other bars that share the drawable's
        // state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressDrawable = mProgressBarGoal.getProgressDrawable().mutate();
            progressDrawable.setColorFilter(Color.parseColor(Company.getAccentColor()), PorterDuff.Mode.SRC_IN);
            mProgressBarGoal.setProgressDrawable(progressDrawable);
        }
        else {
            mProgressBarGoal.setProgressTintList(ColorStateList.valueOf(Color.parseColor(Company.getAccentColor())));
        }

        // Starts the full load; the result comes back through showResult or showError.
        mPresenter.getDesafio(desafioId);

    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Draws the whole screen from a Desafio. It runs again after a join or leave, so the button
     * text and colour and the progress section follow the new registered state.
     */
    @Override
    public void showResult(Desafio desafio) {
        mViewDetails.setVisibility(View.VISIBLE);

        mDesafio = desafio;

        Picasso.with(this)
                .load(desafio.getBannerUrl())
                .into(mImageViewBanner);
        setActivityTypeIcon(mDesafio.getActivityType());

        mTextViewTitle.setText(Html.fromHtml(desafio.getTitle()));
        mTextViewDaysLeft.setText(Html.fromHtml(desafio.getDaysLeft()));
        mTextViewDescription.setText(Html.fromHtml(desafio.getDescription()));
        mTextViewGoal.setText(Html.fromHtml(desafio.getGoal()));
        mTextViewDateRange.setText(Html.fromHtml(desafio.getDuration()));

        mViewProgress.setVisibility(desafio.isRegistered() ? View.VISIBLE : View.GONE);
        mTextViewPercentageProgess.setText("Logrado " + mDesafio.getPercentageProgress() + "%");
        mTextViewProgress.setText(Html.fromHtml(mDesafio.getProgress() + "/" + mDesafio.getGoal()));
        mProgressBarGoal.setProgress(mDesafio.getPercentageProgress());
        // The bar's width is zero before layout, so placement waits for the next global layout.
        // The listener removes itself to run once per showResult call.
        mProgressBarGoal.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mProgressBarGoal.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int pbWidth = mProgressBarGoal.getWidth();
                        Util.log(TAG, "ProgressBar width " + pbWidth);
                        mProgressIndicator
                                .setColorFilter(Color.parseColor(Company.getAccentColor()));
                        ViewGroup.MarginLayoutParams params =
                                (ViewGroup.MarginLayoutParams) mProgressIndicator
                                        .getLayoutParams();
                        // Example: a 600 px bar at 40% gives pixelPos 240. The indicator's start
                        // margin becomes 240 minus 6 dp in pixels, and the label's becomes 240
                        // minus 28 dp.
                        int pixelPos = pbWidth * mDesafio.getPercentageProgress() / 100;
                        params.setMarginStart(pixelPos
                                - (int) Util.convertDpToPixel(6f));
                        mProgressIndicator.setLayoutParams(params);
                        mProgressIndicator.requestLayout();

                        ViewGroup.MarginLayoutParams paramsText =
                                (ViewGroup.MarginLayoutParams) mTextViewPercentageProgess.getLayoutParams();
                        paramsText.setMarginStart(pixelPos
                                - (int) Util.convertDpToPixel(28f));
                        // At 10% or less the label keeps its layout position, where pixelPos minus
                        // 28 dp could be negative.
                        if (mDesafio.getPercentageProgress() > 10) {
                            mTextViewPercentageProgess.setLayoutParams(paramsText);
                        }
                    }
                });

        mTextViewBottom.setVisibility(desafio.isInscriptionEnabled() ? View.VISIBLE : View.GONE);
        // The accent colour is used while the user can still join, and red once registered,
        // matching the join/leave text set below.
        mTextViewBottom.setBackgroundColor(! mDesafio.isRegistered()
                ? Color.parseColor(Company.getAccentColor())
                : ContextCompat.getColor(this, R.color.md_red_500));

        mTextViewBottom.setText(mDesafio.isRegistered() ? R.string.leave_challenge
                : R.string.join_challenge);

        mTextViewAchievement.setText(desafio.getAchievement().getTitle());
        if (desafio.getAchievement().getImageUrl() != null) {
            Picasso.with(this)
                    .load(desafio.getAchievement().getImageUrl())
                    .into(mImageViewAchievement);
        }

    }

    /**
     * Maps "run", "bike" and "walk" to their icons; any other value leaves the current icon
     * unchanged.
     */
    private void setActivityTypeIcon(String activityType) {
        switch (activityType) {
            case "run":
                mImageViewActivityType.setImageResource(R.drawable.ic_running_white);
                break;
            case "bike":
                mImageViewActivityType.setImageResource(R.drawable.ic_cycling_white);
                break;
            case "walk":
                mImageViewActivityType.setImageResource(R.drawable.ic_walking_white);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            onBackPressed();
            handled = true;
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void showError(String msg) {
        // A null message falls back to the check-connection text.
        Toast.makeText(this, msg == null ? getString(R.string.toast_check_connection) : msg,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRegisterProgress() {
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    @Override
    public void hideRegisterProgress() {
        mProgressDialog.dismiss();
    }

    /**
     * Updates the cached challenge instead of fetching it again. showResult then redraws the
     * button as "leave", and the broadcast tells list screens to refresh.
     */
    @Override
    public void showRegisterSucess() {
        Toast.makeText(this, R.string.desafio_challenge_success_message, Toast.LENGTH_LONG).show();
        mDesafio.setRegistered(true);
        showResult(mDesafio);
        sendRefreshBroadcast();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app for this action
     * get it.
     */
    private void sendRefreshBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent broadcastIntent =
                new Intent("action_refresh_challenge_list");
        broadcastManager.sendBroadcast(broadcastIntent);
    }

    @Override
    public void showLeaveProgress() {
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    @Override
    public void hideLeaveProgress() {
        mProgressDialog.dismiss();
    }

    /**
     * Same steps as showRegisterSucess but without a toast, turning the button back to "join".
     */
    @Override
    public void showLeaveSuccess() {
        mDesafio.setRegistered(false);
        showResult(mDesafio);
        sendRefreshBroadcast();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.tv_bottom)
    public void onButtonClicked() {
        // Ignored until showResult has supplied the challenge. After that, the registered flag
        // decides between leave and register.
        if (mDesafio != null) {
            if (mDesafio.isRegistered()) {
                mPresenter.leave(mDesafio.getId());
            }
            else {
                mPresenter.register(mDesafio.getId());
            }
        }
    }
}
