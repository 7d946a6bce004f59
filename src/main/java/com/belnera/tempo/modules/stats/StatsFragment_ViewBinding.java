/*
 * Binds a StatsFragment's eighteen stats text views and its SwipeRefreshLayout from the fragment's
 * inflated view, and releases them again in unbind. The constructor must receive the root view
 * returned by inflation, since every lookup searches below it. unbind may run only once per
 * binding.
 */
package com.belnera.tempo.modules.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class StatsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private StatsFragment target;

  /**
   * No listeners are attached here, so unlike the signup binding, no views are kept in this class;
   * only the fragment's fields hold them.
   */
  @UiThread
  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, quoting the field name in its message. A layout change that drops or retypes
    // one of these ids therefore fails at bind time rather than later in showResult.
    target.mTextViewPointsWeek = Utils.findRequiredViewAsType(source, R.id.tv_points_week, "field 'mTextViewPointsWeek'", TextView.class);
    target.mTextViewStepsWeek = Utils.findRequiredViewAsType(source, R.id.tv_steps_week, "field 'mTextViewStepsWeek'", TextView.class);
    target.mTextViewDistanceWeek = Utils.findRequiredViewAsType(source, R.id.tv_distance_week, "field 'mTextViewDistanceWeek'", TextView.class);
    target.mTextViewTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_time_week, "field 'mTextViewTimeWeek'", TextView.class);
    target.mTextViewCaloriesWeek = Utils.findRequiredViewAsType(source, R.id.tv_calories_week, "field 'mTextViewCaloriesWeek'", TextView.class);
    target.mTextViewCountWeek = Utils.findRequiredViewAsType(source, R.id.tv_count_week, "field 'mTextViewCountWeek'", TextView.class);
    target.mTextViewPointsMonth = Utils.findRequiredViewAsType(source, R.id.tv_points_month, "field 'mTextViewPointsMonth'", TextView.class);
    target.mTextViewStepsMonth = Utils.findRequiredViewAsType(source, R.id.tv_steps_month, "field 'mTextViewStepsMonth'", TextView.class);
    target.mTextViewDistanceMonth = Utils.findRequiredViewAsType(source, R.id.tv_distance_month, "field 'mTextViewDistanceMonth'", TextView.class);
    target.mTextViewTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_time_month, "field 'mTextViewTimeMonth'", TextView.class);
    target.mTextViewCaloriesMonth = Utils.findRequiredViewAsType(source, R.id.tv_calories_month, "field 'mTextViewCaloriesMonth'", TextView.class);
    target.mTextViewCountMonth = Utils.findRequiredViewAsType(source, R.id.tv_count_month, "field 'mTextViewCountMonth'", TextView.class);
    target.mTextViewPointsYear = Utils.findRequiredViewAsType(source, R.id.tv_points_year, "field 'mTextViewPointsYear'", TextView.class);
    target.mTextViewStepsYear = Utils.findRequiredViewAsType(source, R.id.tv_steps_year, "field 'mTextViewStepsYear'", TextView.class);
    target.mTextViewDistanceYear = Utils.findRequiredViewAsType(source, R.id.tv_distance_year, "field 'mTextViewDistanceYear'", TextView.class);
    target.mTextViewTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_time_year, "field 'mTextViewTimeYear'", TextView.class);
    target.mTextViewCaloriesYear = Utils.findRequiredViewAsType(source, R.id.tv_calories_year, "field 'mTextViewCaloriesYear'", TextView.class);
    target.mTextViewCountYear = Utils.findRequiredViewAsType(source, R.id.tv_count_year, "field 'mTextViewCountYear'", TextView.class);
    // The refresh layout must be found under the same source, because StatsFragment calls
    // setOnRefreshListener on it right after binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the discarded view hierarchy be freed even while the
    // fragment instance stays alive.
    target.mTextViewPointsWeek = null;
    target.mTextViewStepsWeek = null;
    target.mTextViewDistanceWeek = null;
    target.mTextViewTimeWeek = null;
    target.mTextViewCaloriesWeek = null;
    target.mTextViewCountWeek = null;
    target.mTextViewPointsMonth = null;
    target.mTextViewStepsMonth = null;
    target.mTextViewDistanceMonth = null;
    target.mTextViewTimeMonth = null;
    target.mTextViewCaloriesMonth = null;
    target.mTextViewCountMonth = null;
    target.mTextViewPointsYear = null;
    target.mTextViewStepsYear = null;
    target.mTextViewDistanceYear = null;
    target.mTextViewTimeYear = null;
    target.mTextViewCaloriesYear = null;
    target.mTextViewCountYear = null;
    target.mSwipeRefreshLayout = null;
  }
}
