/*
 * Attaches ActivitiesActivity's two tab TextViews to its fields and routes their clicks to
 * allSelected and activitiexSelected; unbind undoes this. The one-argument constructor searches
 * the activity window's whole decor view, so the content view must be set before binding.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  private View viewAll;

  private View viewActivities;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // Each id is both a field and a click target, so the view is found once and then cast. A
    // missing id, or a view that is not a TextView, throws with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTextViewAll' and method 'allSelected'");
    target.mTextViewAll = Utils.castView(view, R.id.tv_all, "field 'mTextViewAll'", TextView.class);
    viewAll = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activities, "field 'mTextViewActivities' and method 'activitiexSelected'");
    target.mTextViewActivities = Utils.castView(view, R.id.tv_activities, "field 'mTextViewActivities'", TextView.class);
    viewActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activitiexSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewAll = null;
    target.mTextViewActivities = null;

    // The views are kept only so their listeners can be detached here. A second unbind has already
    // thrown above.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewActivities.setOnClickListener(null);
    viewActivities = null;
  }
}
