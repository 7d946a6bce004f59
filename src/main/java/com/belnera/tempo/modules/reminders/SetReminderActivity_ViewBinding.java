/*
 * Connects SetReminderActivity to its layout. It finds the day list and time views, stores them in
 * the activity's fields, and wires clicks on the time view to showTimePicker and clicks on the
 * save view to save. unbind clears those fields and listeners and can run only once.
 */
package com.belnera.tempo.modules.reminders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SetReminderActivity_ViewBinding implements Unbinder {
  private SetReminderActivity target;

  private View timeView;

  private View saveView;

  @UiThread
  public SetReminderActivity_ViewBinding(SetReminderActivity target) {
    // With no view given, lookups start from the window's decor view, so the whole activity layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetReminderActivity_ViewBinding(final SetReminderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewDays = Utils.findRequiredViewAsType(source, R.id.rv_days, "field 'mRecyclerViewDays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTextViewTime' and method 'showTimePicker'");
    // tv_time is both a field and a click target, so it is looked up once, cast to TextView and
    // reused for the listener.
    target.mTextViewTime = Utils.castView(view, R.id.tv_time, "field 'mTextViewTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    // Debouncing listeners drop a click that follows another too closely, which keeps a quick
    // double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDays = null;
    target.mTextViewTime = null;

    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
