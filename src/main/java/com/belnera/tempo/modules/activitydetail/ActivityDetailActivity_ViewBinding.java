/*
 * Connects ActivityDetailActivity's view fields to its inflated layout and wires the stats tap to
 * goToStatsAxtivity. Each field is found by id and, where a class is given, checked against that
 * type; a missing id or wrong type fails with an exception that names the field. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. unbind nulls
 * every field and removes the click listener, and it may run only once.
 */
package com.belnera.tempo.modules.activitydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View viewGoToStats;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Uses the whole window as the search root, so every id must be inside the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mViewContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'mTextViewTimeAgo'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mImageViewType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'mImageViewType'", ImageView.class);
    // No class is given for these, so they stay plain View and are only used for visibility
    // changes.
    target.mViewPoints = Utils.findRequiredView(source, R.id.view_points, "field 'mViewPoints'");
    target.mTextViewCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTextViewCalories'", TextView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    target.mViewPace = Utils.findRequiredView(source, R.id.view_pace, "field 'mViewPace'");
    target.mViewDistance = Utils.findRequiredView(source, R.id.view_distance, "field 'mViewDistance'");
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.view_go_to_stats, "field 'mViewGoToStats' and method 'goToStatsAxtivity'");
    target.mViewGoToStats = view;
    viewGoToStats = view;
    // The debouncing listener ignores further taps that arrive before the current one has been
    // handled, so repeated quick taps do not start the stats screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStatsAxtivity();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target was set to null by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mToolbar = null;
    target.mViewContainer = null;
    target.mProgressBar = null;
    target.mTextViewName = null;
    target.mImageViewProfile = null;
    target.mTextViewTimeAgo = null;
    target.mTextViewDescription = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;
    target.mTextViewPoints = null;
    target.mImageViewType = null;
    target.mViewPoints = null;
    target.mTextViewCalories = null;
    target.mTextViewArea = null;
    target.mViewPace = null;
    target.mViewDistance = null;
    target.mViewGoToStats = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewGoToStats.setOnClickListener(null);
    viewGoToStats = null;
  }
}
