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
  private MyProfileFragment target;

  private View view2131296883;

  private View view2131296364;

  private View view2131297181;

  private View view2131297182;

  private View view2131297189;

  private View view2131297190;

  private View view2131297084;

  private View view2131297094;

  private View view2131297085;

  private View view2131297053;

  private View view2131297057;

  private View view2131297056;

  private View view2131297098;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_available_points, "field 'mTextViewPoints' and method 'showPointsDescription'");
    target.mTextViewPoints = Utils.castView(view, R.id.tv_available_points, "field 'mTextViewPoints'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPointsDescription();
      }
    });
    target.mTextViewTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'mTextViewTotalPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'mImageViewProfile' and method 'viewProfilePic'");
    target.mImageViewProfile = Utils.castView(view, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    view2131296364 = view;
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
    view = Utils.findRequiredView(source, R.id.view_steps, "field 'mViewSteps' and method 'goToSteps'");
    target.mViewSteps = view;
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSteps();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_steps_empty_state, "field 'mViewStepsEmptyState' and method 'onStepsEmptyStateClicked'");
    target.mViewStepsEmptyState = view;
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepsEmptyStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_today_summary, "field 'mViewTodaySummary' and method 'onSummaryClicked'");
    target.mViewTodaySummary = view;
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_today_summary_empty_state, "field 'mViewTodaySummaryEmptyState' and method 'onSummaryEmptyStateClicked'");
    target.mViewTodaySummaryEmptyState = view;
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryEmptyStateClicked();
      }
    });
    target.mViewAchievements = Utils.findRequiredView(source, R.id.view_achievements, "field 'mViewAchievements'");
    view = Utils.findRequiredView(source, R.id.view_achievements_empty_state, "field 'mViewAchievementsEmptyState' and method 'onAchievementsEmptyStateClicked'");
    target.mViewAchievementsEmptyState = view;
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAchievementsEmptyStateClicked();
      }
    });
    target.mTextViewTodayPoints = Utils.findRequiredViewAsType(source, R.id.tv_today_points, "field 'mTextViewTodayPoints'", TextView.class);
    target.mTextViewTodayCalories = Utils.findRequiredViewAsType(source, R.id.tv_today_calories, "field 'mTextViewTodayCalories'", TextView.class);
    target.mTextViewTodayDistance = Utils.findRequiredViewAsType(source, R.id.tv_today_distance, "field 'mTextViewTodayDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_challenges, "method 'goToDesafios'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDesafios();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_activities, "method 'goToActivities'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_achievements, "method 'goToAchievements'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAchievements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_summary, "method 'goToStats'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStats();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_steps, "method 'onMoreStepsClicked'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreStepsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_connect_app, "method 'goToAppConnection'");
    view2131297098 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
