/*
 * Wires one activity-type row to its ViewHolder. The constructor looks up the icon, label and
 * icon-background views by id and stores them in the holder's fields. It also sends debounced
 * clicks on the icon to onTypeSelected, and unbind undoes all of this.
 */
package com.belnera.tempo.modules.logactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ActivityTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityTypeAdapter.ViewHolder target;

  private View typeSelectedView;

  @UiThread
  public ActivityTypeAdapter$ViewHolder_ViewBinding(final ActivityTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_type, "field 'mImageViewActivityType' and method 'onTypeSelected'");
    target.mImageViewActivityType = Utils.castView(view, R.id.iv_activity_type, "field 'mImageViewActivityType'", ImageView.class);
    // The icon view is kept so unbind can still remove its click listener after the holder's
    // fields are nulled.
    typeSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelected();
      }
    });
    target.mTextViewActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'mTextViewActivityType'", TextView.class);
    target.mViewIcon = Utils.findRequiredView(source, R.id.view_icon, "field 'mViewIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTypeAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewActivityType = null;
    target.mTextViewActivityType = null;
    target.mViewIcon = null;

    typeSelectedView.setOnClickListener(null);
    typeSelectedView = null;
  }
}
