/*
 * Binds the challenge detail activity's view fields to views found by id under a root view, and
 * sends clicks on the bottom text view to the activity's onButtonClicked handler. The one-argument
 * constructor uses the window's decor view as that root, and the two-argument constructor does
 * every lookup. Each lookup is required, so it throws if the id is absent or the view has another
 * type. unbind reverses the binding once: it nulls every bound field and removes the click
 * listener, and a second call throws IllegalStateException.
 */
package com.belnera.tempo.modules.events.desafios;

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

public class DesafioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private DesafioDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewBottom;

  @UiThread
  public DesafioDetailActivity_ViewBinding(DesafioDetailActivity target) {
    // The decor view is the window root, so every id in the activity's content layout is reachable
    // from it; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesafioDetailActivity_ViewBinding(final DesafioDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDaysLeft = Utils.findRequiredViewAsType(source, R.id.tv_days_left, "field 'mTextViewDaysLeft'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTextViewGoal'", TextView.class);
    target.mTextViewDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'mTextViewDateRange'", TextView.class);
    target.mImageViewAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'mImageViewAchievement'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'mTextViewBottom' and method 'onButtonClicked'");
    // Type is checked in a separate step because the untyped view is also needed below for the
    // listener.
    target.mTextViewBottom = Utils.castView(view, R.id.tv_bottom, "field 'mTextViewBottom'", TextView.class);
    viewBottom = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    // Bound as plain View, so no type check applies to this id or to view_details.
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTextViewProgress'", TextView.class);
    target.mProgressBarGoal = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBarGoal'", ProgressBar.class);
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.iv_progress_indicator, "field 'mProgressIndicator'", ImageView.class);
    target.mTextViewPercentageProgess = Utils.findRequiredViewAsType(source, R.id.tv_percentage_progress, "field 'mTextViewPercentageProgess'", TextView.class);
    target.mTextViewAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'mTextViewAchievement'", TextView.class);
    target.mImageViewActivityType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'mImageViewActivityType'", ImageView.class);
    target.mViewDetails = Utils.findRequiredView(source, R.id.view_details, "field 'mViewDetails'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DesafioDetailActivity target = this.target;
    // Guards against unbinding twice, which would otherwise dereference the already-cleared
    // viewBottom.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mProgressBar = null;
    target.mTextViewTitle = null;
    target.mTextViewDaysLeft = null;
    target.mTextViewDescription = null;
    target.mTextViewGoal = null;
    target.mTextViewDateRange = null;
    target.mImageViewAchievement = null;
    target.mTextViewBottom = null;
    target.mViewProgress = null;
    target.mTextViewProgress = null;
    target.mProgressBarGoal = null;
    target.mProgressIndicator = null;
    target.mTextViewPercentageProgess = null;
    target.mTextViewAchievement = null;
    target.mImageViewActivityType = null;
    target.mViewDetails = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
