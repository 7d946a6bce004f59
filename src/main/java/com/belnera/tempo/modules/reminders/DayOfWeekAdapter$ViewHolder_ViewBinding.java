/*
 * Connects a day chip's views to DayOfWeekAdapter.ViewHolder. It looks up the text and container
 * views in the item layout, stores them in the holder's fields and routes container clicks to
 * onDayClicked. unbind undoes this and may run only once.
 */
package com.belnera.tempo.modules.reminders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class DayOfWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayOfWeekAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public DayOfWeekAdapter$ViewHolder_ViewBinding(final DayOfWeekAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without these
    // views fails at bind time rather than later.
    target.mTextViewDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTextViewDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer' and method 'onDayClicked'");
    target.mViewContainer = view;
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOfWeekAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDay = null;
    target.mViewContainer = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
