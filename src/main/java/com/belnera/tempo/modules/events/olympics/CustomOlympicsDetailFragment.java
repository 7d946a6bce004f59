/*
 * Screen that shows one olympics event and lets the user register, leave or see the winners.
 * onCreateView binds the views, tints the goal bar with the company accent color, creates an
 * OlympicsDetailPresenter and requests the event whose id is in the arguments. The outcome comes
 * back through the OlympicDetailContract.View methods. showResult stores the event in mOlympics,
 * and refresh, the click handlers and the register and leave callbacks all read that field. After
 * a register or leave succeeds, the fragment flips the local flag, redraws, and asks for a fresh
 * copy. onDestroyView detaches the fragment from the presenter.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class CustomOlympicsDetailFragment extends Fragment implements OlympicDetailContract.View,
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_banner)
    ImageView mImageViewBanner;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_days_left)
    TextView mTextViewDaysLeft;
    @BindView(R.id.tv_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_goal)
    TextView mTextViewGoal;
    @BindView(R.id.tv_date_range)
    TextView mTextViewDateRange;

    @BindView(R.id.view_progress)
    View mViewProgress;
    @BindView(R.id.tv_progress)
    TextView mTextViewProgress;

    @BindView(R.id.pb_progress)
    ProgressBar mProgressBarGoal;
    @BindView(R.id.iv_progress_indicator)
    ImageView mProgressIndicator;
    @BindView(R.id.tv_percentage_progress)
    TextView mTextViewPercentageProgess;

    @BindView(R.id.view_details)
    View mViewDetails;
    @BindView(R.id.view_ranking)
    View mViewRanking;
    @BindView(R.id.view_gallery)
    View mViewGallery;
    @BindView(R.id.view_prizes)
    View mViewPrizes;

    @BindView(R.id.tv_bottom)
    TextView mTextViewBottom;

    private static final String TAG = OlympicsDetailFragment.class.getSimpleName();
    /**
     * Argument key for the event id. It is also the extra key used when opening the gallery.
     */
    public static final String EXTRA_OLYMPICS_ID = "extra_olympics_id";

    OlympicDetailContract.Presenter mPresenter;
    ProgressDialog mProgressDialog;

    /**
     * Last event shown. It stays null until the first showResult, and the click handlers do
     * nothing while it is null.
     */
    Olympics mOlympics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_olympics_detail, container, false);
        ButterKnife.bind(this, v);
        // Modal dialog for showRegisterProgress and hideRegisterProgress. Loading uses the
        // swipe-refresh spinner instead.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.registering));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Falls back to id 0 when there are no arguments or no id among them.
        int olympicsId = 0;
        if (getArguments() != null) {
            olympicsId = getArguments().getInt(EXTRA_OLYMPICS_ID, 0);
        }

        // Doubles the bar's drawn height without changing its measured layout size.
        mProgressBarGoal.setScaleY(2f);
        //Accent color changes depending on the user's company
        if (Build.VERSION.SDK_INT < 21) {
            // Progress tint lists only exist from API 21. On older versions the drawable is
            // recolored with a color filter. It is mutated first so the filter does not reach
            // other bars that share its state.
            Drawable progressDrawable = mProgressBarGoal.getProgressDrawable().mutate();
            progressDrawable.setColorFilter(Color.parseColor(Company.getAccentColor()), PorterDuff.Mode.SRC_IN);
            mProgressBarGoal.setProgressDrawable(progressDrawable);
        } else {
            mProgressBarGoal.setProgressTintList(ColorStateList.valueOf(Color.parseColor(Company.getAccentColor())));
        }

        // A new presenter is built on each view creation, and its first load starts at once.
        mPresenter = new OlympicsDetailPresenter(this);
        mPresenter.getOlympic(olympicsId);
        return v;
    }

    @Override
    public void onRefresh() {
        // Reloads by the id of the event already shown. Before any result has arrived, it reuses
        // the argument id, which defaults to 0.
        if (mOlympics != null) {
            mPresenter.getOlympic(mOlympics.getId());
        } else {
            mPresenter.getOlympic(getArguments() != null ? getArguments().getInt(EXTRA_OLYMPICS_ID, 0) : 0);
        }
    }

    @Override
    public void showProgress() {
        // The pull-to-refresh spinner also serves as the indicator for loads started from code.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResult(Olympics olympics) {
        // Stored first, because the layout listener, the click handlers and onRefresh read
        // mOlympics later.
        mOlympics = olympics;
        mViewDetails.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(mOlympics.getBannerUrl()).into(mImageViewBanner);
        // Html.fromHtml renders any markup in these strings rather than showing the tags as text.
        mTextViewTitle.setText(Html.fromHtml(mOlympics.getTitle()));
        mTextViewDaysLeft.setText(Html.fromHtml(mOlympics.getDaysLeft()));
        mTextViewDescription.setText(Html.fromHtml(mOlympics.getDescription()));
        mTextViewGoal.setText(Html.fromHtml(mOlympics.getGoal()));
        mTextViewDateRange.setText(Html.fromHtml(mOlympics.getDuration()));

        // The progress block is shown only to registered users.
        mViewProgress.setVisibility(mOlympics.isRegistered() ? View.VISIBLE : View.GONE);
        mProgressBarGoal.setProgress(mOlympics.getPercentageProgress());

        mTextViewPercentageProgess.setText("Logrado " + mOlympics.getPercentageProgress() + "%");
        mTextViewProgress.setText(Html.fromHtml(mOlympics.getProgress() + "/" + mOlympics.getGoal()));

        // Widths are zero until layout has run. So the indicator and the label are positioned in a
        // global layout listener that removes itself on its first call and runs once per
        // showResult.
        mProgressBarGoal.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mProgressBarGoal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width  = mProgressBarGoal.getWidth(); // get width of ProgressBar
                    Util.log(TAG, "ProgressBar width " + width);
                    mProgressIndicator.setColorFilter(Color.parseColor(Company.getAccentColor()));
                    ViewGroup.MarginLayoutParams mlp =
                            (ViewGroup.MarginLayoutParams) mProgressIndicator.getLayoutParams();
                    // Maps the percentage to pixels along the bar. For example, a 600 px bar at
                    // 40% gives 600 * 40 / 100 = 240. Multiplying before dividing keeps integer
                    // truncation to the final step.
                    int pixelProgress = width * mOlympics.getPercentageProgress() / 100;

                    //Set Margin
                    mlp.setMarginStart(pixelProgress - ((int)Util.convertDpToPixel(8)));
                    mlp.setMarginStart(pixelProgress);
                    mProgressIndicator.setLayoutParams(mlp);
                    mProgressIndicator.requestLayout();

                    // The label uses three bands. Under 12% it sits at the bar start. From 12 to
                    // 84% it starts at the progress point. From 85% it starts 32 dp before the
                    // point. For example, 90% on a 600 px bar gives 540 px minus 32 dp.
                    mlp = (ViewGroup.MarginLayoutParams) mTextViewPercentageProgess.getLayoutParams();
                    //Set Margin
                    if (mOlympics.getPercentageProgress() < 12) {
                        mlp.setMarginStart(0);
                    } else if (mOlympics.getPercentageProgress() < 85){
                        mlp.setMarginStart(pixelProgress);
                    } else {
                        mlp.setMarginStart(pixelProgress - ((int)Util.convertDpToPixel(32)));
                    }
                    mTextViewPercentageProgess.setLayoutParams(mlp);
                }
            });

        // The bottom button shows while registration is open or once there are winners.
        mTextViewBottom.setVisibility(mOlympics.isInscriptionEnabled() || mOlympics.hasWinners() ? View.VISIBLE : View.GONE);
        // Red is used only for the leave state (registered, no winners). Every other state uses
        // the accent color.
        mTextViewBottom.setBackgroundColor(!mOlympics.hasWinners() && mOlympics.isRegistered() ?
                                        ContextCompat.getColor(getActivity(), R.color.md_red_500) :
                                        Color.parseColor(Company.getAccentColor()));
        // The label is chosen in this order: winners, then leave if registered, then register.
        // onButtonClicked checks in the same order.
        mTextViewBottom.setText(mOlympics.hasWinners() ?
                                R.string.see_winners :
                                mOlympics.isRegistered() ?
                                        R.string.olympics_leave_btn :
                                        R.string.olympics_register_btn);
    }

    @Override
    public void showError(String message) {
        // A null message falls back to the check-connection text.
        Toast.makeText(getActivity(), message == null ? getString(R.string.toast_check_connection) : message,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRegisterProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideRegisterProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showRegisterSuccess() {
        // Updates the flag locally and redraws at once. The refresh that follows then replaces the
        // data with the loaded state.
        mOlympics.setRegistered(true);
        showResult(mOlympics);
        Toast.makeText(getActivity(), R.string.training_register_success, Toast.LENGTH_LONG).show();
        onRefresh();
    }

    @Override
    public void showLeaveSuccess() {
        // Same local update as for register, but without a toast.
        if (mOlympics != null) {
            mOlympics.setRegistered(false);
            showResult(mOlympics);
            onRefresh();
        }
    }

    @OnClick(R.id.view_gallery)
    public void goToGallery() {
        if (mOlympics != null) {
            Intent intent = new Intent(getActivity(), OlympicsGalleryActivity.class);
            // Uses EXTRA_OLYMPICS_ID. The ranking, prizes and winners screens get their own
            // literal keys below, so each receiver must read the key it is sent.
            intent.putExtra(EXTRA_OLYMPICS_ID, mOlympics.getId());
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

    @OnClick(R.id.view_prizes)
    public void goToPrizes() {
        if (mOlympics != null && mOlympics.getPrizes() != null) {
            Intent intent = new Intent(getActivity(), PrizesActivity.class);
            // The prize list travels as a single JSON string built with Gson.
            intent.putExtra("extra_prizes_list", new Gson().toJson(mOlympics.getPrizes()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_bottom)
    public void onButtonClicked() {
        if (mOlympics != null) {
            // Once winners exist, the button only navigates. Registering and leaving are reachable
            // only before that.
            if (mOlympics.hasWinners()) {
                Intent intent = new Intent(getActivity(), OlympicsWinnersActivity.class);
                intent.putExtra("extra_olympic_id", mOlympics.getId());
                startActivity(intent);
            } else {
                if (mOlympics.isRegistered()) {
                    mPresenter.leave(mOlympics.getId());
                } else {
                    mPresenter.register(mOlympics.getId());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter this view is going away before the view hierarchy is torn down.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
