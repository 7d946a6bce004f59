/*
 * Links UserProfileActivity's annotated fields and click methods to views under a given root, and
 * undoes this in unbind. The constructor finds each required view by id and assigns it to the
 * target's field. Clickable views get a debouncing listener that calls the matching activity
 * method, and each is also kept in a field here so unbind can detach its listener. unbind clears
 * the target's fields and those listeners, and may run only once.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View viewProfile;

  private View viewViewAchievements;

  private View viewActivities;

  private View viewArea;

  private View viewStats;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_available_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'mTextViewTotalPoints'", TextView.class);
    // civ_profile is both a bound field and a click target, so it is found once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'mImageViewProfile' and method 'viewProfilePic'");
    target.mImageViewProfile = Utils.castView(view, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    viewProfile = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfilePic();
      }
    });
    target.mImageViewApp = Utils.findRequiredViewAsType(source, R.id.civ_app, "field 'mImageViewApp'", CircleImageView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewAchievements = Utils.findRequiredViewAsType(source, R.id.rv_achievements, "field 'mRecyclerViewAchievements'", RecyclerView.class);
    // Plain View fields need no cast, so findRequiredView is assigned directly.
    target.mViewAchievements = Utils.findRequiredView(source, R.id.view_achievements, "field 'mViewAchievements'");
    target.mViewAchievementsEmptyState = Utils.findRequiredView(source, R.id.view_achievements_empty_state, "field 'mViewAchievementsEmptyState'");
    view = Utils.findRequiredView(source, R.id.view_activities, "method 'goToActivities'");
    viewActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_area, "method 'goToArea'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToArea();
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
    view = Utils.findRequiredView(source, R.id.view_stats, "method 'goToStats'");
    viewStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStats();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mTextViewName = null;
    target.mTextViewPoints = null;
    target.mTextViewTotalPoints = null;
    target.mImageViewProfile = null;
    target.mImageViewApp = null;
    target.mTextViewArea = null;
    target.mToolbar = null;
    target.mRecyclerViewAchievements = null;
    target.mViewAchievements = null;
    target.mViewAchievementsEmptyState = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewActivities.setOnClickListener(null);
    viewActivities = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewViewAchievements.setOnClickListener(null);
    viewViewAchievements = null;
    viewStats.setOnClickListener(null);
    viewStats = null;
  }
}
