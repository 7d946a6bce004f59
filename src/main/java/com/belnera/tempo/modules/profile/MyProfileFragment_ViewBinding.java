/*
 * Binds MyProfileFragment's views and click handlers to the inflated layout when
 * ButterKnife.bind(this, v) runs, and undoes that in unbind. The constructor looks up each
 * required id in the source view, stores the views in the fragment's fields, and attaches
 * listeners that forward taps to the fragment's handler methods. Clickable views are also kept in
 * this object's own fields so unbind can detach their listeners. After unbind, the fragment's view
 * fields are null and the binding cannot be used again.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind therefore finds null and throws.
   */
  private MyProfileFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later. The fragment's
   * own fields are nulled separately.
   */
  private View viewAvailablePoints;

  private View viewProfile;

  private View viewSteps;

  private View viewStepsEmptyState;

  private View viewTodaySummary;

  private View viewTodaySummaryEmptyState;

  private View viewAchievementsEmptyState;

  private View viewChallenges;

  private View viewActivities;

  private View viewViewAchievements;

  private View viewViewSummary;

  private View viewViewSteps;

  private View viewConnectApp;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field. The
    // same reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_available_points, "field 'mTextViewPoints' and method 'showPointsDescription'");
    target.mTextViewPoints = Utils.castView(view, R.id.tv_available_points, "field 'mTextViewPoints'", TextView.class);
    viewAvailablePoints = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // after the click is posted. Rapid double taps therefore fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPointsDescription();
      }
    });
    target.mTextViewTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'mTextViewTotalPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'mImageViewProfile' and method 'viewProfilePic'");
    target.mImageViewProfile = Utils.castView(view, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfilePic();
      }
    });
    target.mImageViewApp = Utils.findRequiredViewAsType(source, R.id.civ_app, "field 'mImageViewApp'", CircleImageView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    target.mRecyclerViewAchievements = Utils.findRequiredViewAsType(source, R.id.rv_achievements, "field 'mRecyclerViewAchievements'", RecyclerView.class);
    target.mTextViewTodaySteps = Utils.findRequiredViewAsType(source, R.id.tv_today_steps, "field 'mTextViewTodaySteps'", TextView.class);
    // mViewSteps is typed as plain View, so no cast is needed. The field and the listener get the
    // same instance.
    view = Utils.findRequiredView(source, R.id.view_steps, "field 'mViewSteps' and method 'goToSteps'");
    target.mViewSteps = view;
    viewSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSteps();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_steps_empty_state, "field 'mViewStepsEmptyState' and method 'onStepsEmptyStateClicked'");
    target.mViewStepsEmptyState = view;
    viewStepsEmptyState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepsEmptyStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_today_summary, "field 'mViewTodaySummary' and method 'onSummaryClicked'");
    target.mViewTodaySummary = view;
    viewTodaySummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_today_summary_empty_state, "field 'mViewTodaySummaryEmptyState' and method 'onSummaryEmptyStateClicked'");
    target.mViewTodaySummaryEmptyState = view;
    viewTodaySummaryEmptyState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryEmptyStateClicked();
      }
    });
    // mViewAchievements is only shown or hidden by the fragment, so it gets no listener and no
    // field here.
    target.mViewAchievements = Utils.findRequiredView(source, R.id.view_achievements, "field 'mViewAchievements'");
    view = Utils.findRequiredView(source, R.id.view_achievements_empty_state, "field 'mViewAchievementsEmptyState' and method 'onAchievementsEmptyStateClicked'");
    target.mViewAchievementsEmptyState = view;
    viewAchievementsEmptyState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAchievementsEmptyStateClicked();
      }
    });
    target.mTextViewTodayPoints = Utils.findRequiredViewAsType(source, R.id.tv_today_points, "field 'mTextViewTodayPoints'", TextView.class);
    target.mTextViewTodayCalories = Utils.findRequiredViewAsType(source, R.id.tv_today_calories, "field 'mTextViewTodayCalories'", TextView.class);
    target.mTextViewTodayDistance = Utils.findRequiredViewAsType(source, R.id.tv_today_distance, "field 'mTextViewTodayDistance'", TextView.class);
    // Views bound only for a click are not stored on the fragment. Only this binding keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.view_challenges, "method 'goToDesafios'");
    viewChallenges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDesafios();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_activities, "method 'goToActivities'");
    viewActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_achievements, "method 'goToAchievements'");
    viewViewAchievements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAchievements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_summary, "method 'goToStats'");
    viewViewSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStats();
      }
    });
    // tv_view_steps forwards to onMoreStepsClicked, which opens the same steps screen as tapping
    // view_steps.
    view = Utils.findRequiredView(source, R.id.tv_view_steps, "method 'onMoreStepsClicked'");
    viewViewSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreStepsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_connect_app, "method 'goToAppConnection'");
    viewConnectApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAppConnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    // Guards against a second unbind, since every field below would already have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that even a partial failure below leaves the
    // binding marked as used.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment itself
    // lives on.
    target.mTextViewName = null;
    target.mTextViewPoints = null;
    target.mTextViewTotalPoints = null;
    target.mImageViewProfile = null;
    target.mImageViewApp = null;
    target.mTextViewArea = null;
    target.mRecyclerViewAchievements = null;
    target.mTextViewTodaySteps = null;
    target.mViewSteps = null;
    target.mViewStepsEmptyState = null;
    target.mViewTodaySummary = null;
    target.mViewTodaySummaryEmptyState = null;
    target.mViewAchievements = null;
    target.mViewAchievementsEmptyState = null;
    target.mTextViewTodayPoints = null;
    target.mTextViewTodayCalories = null;
    target.mTextViewTodayDistance = null;

    // Each listener holds a reference to the fragment, so it is removed before the view reference
    // is dropped.
    viewAvailablePoints.setOnClickListener(null);
    viewAvailablePoints = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewSteps.setOnClickListener(null);
    viewSteps = null;
    viewStepsEmptyState.setOnClickListener(null);
    viewStepsEmptyState = null;
    viewTodaySummary.setOnClickListener(null);
    viewTodaySummary = null;
    viewTodaySummaryEmptyState.setOnClickListener(null);
    viewTodaySummaryEmptyState = null;
    viewAchievementsEmptyState.setOnClickListener(null);
    viewAchievementsEmptyState = null;
    viewChallenges.setOnClickListener(null);
    viewChallenges = null;
    viewActivities.setOnClickListener(null);
    viewActivities = null;
    viewViewAchievements.setOnClickListener(null);
    viewViewAchievements = null;
    viewViewSummary.setOnClickListener(null);
    viewViewSummary = null;
    viewViewSteps.setOnClickListener(null);
    viewViewSteps = null;
    viewConnectApp.setOnClickListener(null);
    viewConnectApp = null;
  }
}
