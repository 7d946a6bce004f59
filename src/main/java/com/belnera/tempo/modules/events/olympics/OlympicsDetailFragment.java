/*
 * Shows one olympics event and acts as the view half of an MVP pair. onCreateView binds views,
 * reads the id from the arguments, tints the goal bar with the company accent color, and asks a
 * new presenter to load the event. The presenter later calls showProgress, hideProgress and then
 * showResult or showError. showResult stores the event in mOlympics, which the click handlers
 * need, and places the progress marker once the bar has a measured width. onDestroyView detaches
 * the presenter so late responses are not delivered here.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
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

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.Olympics;
import com.belnera.tempo.modules.prizes.PrizesActivity;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

public class OlympicsDetailFragment extends Fragment implements OlympicDetailContract.View {

    public static final String EXTRA_OLYMPICS_ID = "extra_olympics_id";
    private static final String TAG = OlympicsDetailFragment.class.getSimpleName();

    /**
     * Created anew in each onCreateView and detached in onDestroyView.
     */
    OlympicDetailContract.Presenter mPresenter;
    /**
     * Null until showResult runs, so every click handler checks it and ignores taps made before
     * the data arrives.
     */
    Olympics mOlympics;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_banner) ImageView mImageViewBanner;
    @BindView(R.id.tv_title) TextView mTextViewTitle;
    @BindView(R.id.tv_days_left) TextView mTextViewDaysLeft;
    @BindView(R.id.tv_description) TextView mTextViewDescription;
    @BindView(R.id.tv_goal) TextView mTextViewGoal;
    @BindView(R.id.tv_date_range) TextView mTextViewDateRange;
    @BindView(R.id.view_progress) View mViewProgress;
    @BindView(R.id.tv_progress) TextView mTextViewProgress;
    @BindView(R.id.pb_progress) ProgressBar mProgressBarGoal;
    @BindView(R.id.iv_progress_indicator) ImageView mProgressIndicator;
    @BindView(R.id.tv_percentage_progress) TextView mTextViewPercentageProgess;
    @BindView(R.id.view_details) View mViewDetails;
    @BindView(R.id.view_ranking) View mViewRanking;
    @BindView(R.id.view_gallery) View mViewGallery;
    @BindView(R.id.view_prizes) View mViewPrizes;
    @BindView(R.id.tv_see_winners) TextView mTextViewSeeWinners;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_olympics_detail, container, false);
        ButterKnife.bind(this, view);

        // Get Olympic ID
        int olympicsId = 0;
        if (getArguments() != null) {
            // Without arguments or the key the id stays 0 and is still requested.
            olympicsId = getArguments().getInt(EXTRA_OLYMPICS_ID, 0);
        }
        // Change progress bar color
        mProgressBarGoal.setScaleY(2);
        // setProgressTintList exists only from Lollipop on, so older devices tint through a color
        // filter on the drawable instead. mutate() stops the filter from leaking into other bars
        // sharing the same drawable state. Color.parseColor throws if the accent string is not a
        // valid color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressBarDrawable = mProgressBarGoal.getProgressDrawable().mutate();
            progressBarDrawable.setColorFilter(Color.parseColor(Company.getAccentColor()),
                    PorterDuff.Mode.SRC_IN);
            mProgressBarGoal.setProgressDrawable(progressBarDrawable);
        } else {
            mProgressBarGoal.setProgressTintList(ColorStateList.valueOf(Color.parseColor(Company.getAccentColor())));
        }

        // The request is asynchronous: the presenter shows the spinner now, and the data arrives
        // later through showResult or showError.
        mPresenter = new OlympicsDetailPresenter(this);
        mPresenter.getOlympic(olympicsId);

        return view;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResult(Olympics olympics) {
        // Kept for the click handlers and for the layout listener below, which reads it after this
        // method returns.
        mOlympics = olympics;

        mViewDetails.setVisibility(View.VISIBLE);

        // The see-winners link shows only when the event has winners.
        mTextViewSeeWinners.setVisibility(mOlympics.hasWinners() ? View.VISIBLE : View.GONE);

        // Banner
        Picasso.with(getActivity()).load(mOlympics.getBannerUrl()).into(mImageViewBanner);

        // Title
        mTextViewTitle.setText(Html.fromHtml(mOlympics.getTitle()));

        // Days left
        mTextViewDaysLeft.setText(Html.fromHtml(mOlympics.getDaysLeft()));

        // Description
        mTextViewDescription.setText(Html.fromHtml(mOlympics.getDescription()));

        // Goal
        mTextViewGoal.setText(Html.fromHtml(mOlympics.getGoal()));

        // Date range
        mTextViewDateRange.setText(Html.fromHtml(mOlympics.getDuration()));

        // Progress view
        mViewProgress.setVisibility(!mOlympics.isActive() ? View.GONE : View.VISIBLE);

        // Progress bar
        mProgressBarGoal.setProgress(mOlympics.getPercentageProgress());

        // Percentage progress
        mTextViewPercentageProgess.setText("Logrado " + mOlympics.getPercentageProgress() + "%");
        // Progress value (progress/goal)
        mTextViewProgress.setText(Html.fromHtml(mOlympics.getProgress() + "/" + mOlympics.getGoal()));
        // The bar's width is 0 until it has been laid out, so the marker position is computed in a
        // global layout callback.
        mProgressBarGoal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the code runs once; otherwise the margin changes below would
                // cause more layout passes and call it again.
                mProgressBarGoal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int progress = mProgressBarGoal.getWidth();
                Util.log(TAG, "ProgressBar width " + progress);
                mProgressIndicator.setColorFilter(Color.parseColor(Company.getAccentColor()));
                // Indicator
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mProgressIndicator.getLayoutParams();
                // Integer pixel offset along the bar: a width of 600 px at 45% gives 270 px, and
                // 33% of 500 px truncates 165.0 to 165.
                int distance = (progress * mOlympics.getPercentageProgress()) / 100;
                layoutParams.setMarginStart(distance - (int) Util.convertDpToPixel(8));
                layoutParams.setMarginStart(distance);
                mProgressIndicator.setLayoutParams(layoutParams);
                mProgressIndicator.requestLayout();
                // Text progress
                ViewGroup.MarginLayoutParams layoutParamsText = (ViewGroup.MarginLayoutParams) mTextViewPercentageProgess.getLayoutParams();
                // Label placement: below 12% the label sits at the start, from 12 to 84% it starts
                // at the marker, and from 85% it is pulled back by 32dp so it stays inside the
                // bar. For a width of 600 px at 90%, if 32dp converts to 64 px, the margin is 540
                // - 64 = 476 px.
                if (mOlympics.getPercentageProgress() < 12) {
                    layoutParamsText.setMarginStart(0);
                } else if (mOlympics.getPercentageProgress() < 85) {
                    layoutParamsText.setMarginStart(distance);
                } else {
                    layoutParamsText.setMarginStart(distance - (int) Util.convertDpToPixel(32));
                }
                mTextViewPercentageProgess.setLayoutParams(layoutParamsText);
            }
        });
    }

    @Override
    public void showError(String message) {
        String errorMessage = null;
        // A null message, as on a network failure, falls back to the generic check-connection
        // text.
        if (message == null) {
            errorMessage = getString(R.string.toast_check_connection);
        } else {
            errorMessage = message;
        }
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * The registration callbacks of the contract do nothing on this screen; nothing here calls
     * register or leave.
     */
    @Override
    public void showRegisterProgress() {

    }

    @Override
    public void hideRegisterProgress() {

    }

    @Override
    public void showRegisterSuccess() {

    }

    @Override
    public void showLeaveSuccess() {

    }

    /**
     * Each navigation handler opens its screen with the loaded event's id; the extra key strings
     * must match what the target activities read.
     */
    @OnClick(R.id.tv_see_winners)
    public void goToWinners() {
        if (mOlympics != null) {
            Intent intent = new Intent(getActivity(), OlympicsWinnersActivity.class);
            intent.putExtra("extra_olympic_id", mOlympics.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_ranking)
    public void goToRanking() {
        if (mOlympics != null) {
            Intent intent = new Intent(getActivity(), OlympicsRankingActivity.class);
            intent.putExtra("olympics_id", mOlympics.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_gallery)
    public void goToGallery() {
        if (mOlympics != null) {
            Intent intent = new Intent(getActivity(), OlympicsGalleryActivity.class);
            intent.putExtra(OlympicsGalleryActivity.EXTRA_OLYMPIC_ID, mOlympics.getId());
            startActivity(intent);
        }
    }

    /**
     * Prizes go to the next screen as one JSON string made by Gson, and only when the list is not
     * null.
     */
    @OnClick(R.id.view_prizes)
    public void goToPrizes() {
        if (mOlympics != null && mOlympics.getPrizes() != null) {
            Intent intent = new Intent(getActivity(), PrizesActivity.class);
            intent.putExtra("extra_prizes_list", new Gson().toJson(mOlympics.getPrizes()));
            startActivity(intent);
        }
    }

    /**
     * Detaching before super lets the presenter's null checks drop responses that arrive after the
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }
}
