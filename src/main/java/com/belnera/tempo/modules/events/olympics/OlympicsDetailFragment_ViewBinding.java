/*
 * Connects OlympicsDetailFragment's view fields to the views under a root by id, and wires four of
 * them to the fragment's navigation methods. Each lookup fails with an exception naming the field
 * if the view is missing or has the wrong type. unbind reverses everything: it clears the
 * fragment's fields, removes the click listeners and forgets the target, and a second call throws.
 */
package com.belnera.tempo.modules.events.olympics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OlympicsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private OlympicsDetailFragment target;

  /**
   * The clickable views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after it has nulled the fragment's fields.
   */
  private View viewRanking;

  private View viewGallery;

  private View viewPrizes;

  private View viewSeeWinners;

  @UiThread
  public OlympicsDetailFragment_ViewBinding(final OlympicsDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it; the quoted text is used
    // only in the exception message.
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDaysLeft = Utils.findRequiredViewAsType(source, R.id.tv_days_left, "field 'mTextViewDaysLeft'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTextViewGoal'", TextView.class);
    target.mTextViewDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'mTextViewDateRange'", TextView.class);
    // Plain View fields need no cast, so only the presence check applies.
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTextViewProgress'", TextView.class);
    target.mProgressBarGoal = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBarGoal'", ProgressBar.class);
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.iv_progress_indicator, "field 'mProgressIndicator'", ImageView.class);
    target.mTextViewPercentageProgess = Utils.findRequiredViewAsType(source, R.id.tv_percentage_progress, "field 'mTextViewPercentageProgess'", TextView.class);
    target.mViewDetails = Utils.findRequiredView(source, R.id.view_details, "field 'mViewDetails'");
    // Each clickable view is stored on the fragment and here, then given a
    // DebouncingOnClickListener that ignores rapid repeat taps and calls the fragment's handler.
    view = Utils.findRequiredView(source, R.id.view_ranking, "field 'mViewRanking' and method 'goToRanking'");
    target.mViewRanking = view;
    viewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRanking();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_gallery, "field 'mViewGallery' and method 'goToGallery'");
    target.mViewGallery = view;
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_prizes, "field 'mViewPrizes' and method 'goToPrizes'");
    target.mViewPrizes = view;
    viewPrizes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrizes();
      }
    });
    // Looked up as a plain View for the listener, then cast separately to TextView for the
    // fragment field.
    view = Utils.findRequiredView(source, R.id.tv_see_winners, "field 'mTextViewSeeWinners' and method 'goToWinners'");
    target.mTextViewSeeWinners = Utils.castView(view, R.id.tv_see_winners, "field 'mTextViewSeeWinners'", TextView.class);
    viewSeeWinners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWinners();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicsDetailFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a destroyed layout.
    target.mImageViewBanner = null;
    target.mProgressBar = null;
    target.mTextViewTitle = null;
    target.mTextViewDaysLeft = null;
    target.mTextViewDescription = null;
    target.mTextViewGoal = null;
    target.mTextViewDateRange = null;
    target.mViewProgress = null;
    target.mTextViewProgress = null;
    target.mProgressBarGoal = null;
    target.mProgressIndicator = null;
    target.mTextViewPercentageProgess = null;
    target.mViewDetails = null;
    target.mViewRanking = null;
    target.mViewGallery = null;
    target.mViewPrizes = null;
    target.mTextViewSeeWinners = null;

    // The listeners capture the fragment, so removing them releases it from the views.
    viewRanking.setOnClickListener(null);
    viewRanking = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewPrizes.setOnClickListener(null);
    viewPrizes = null;
    viewSeeWinners.setOnClickListener(null);
    viewSeeWinners = null;
  }
}
