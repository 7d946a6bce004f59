/*
 * Connects LogActivityActivity's fields to the views in its layout by id. Debounced clicks on the
 * date, start-time and save views go to showDatePicker, showTimePicker and saveActivity. The
 * one-argument constructor searches the activity window's decor view. unbind nulls the seven
 * fields, removes the three click listeners and may run only once.
 */
package com.belnera.tempo.modules.logactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class LogActivityActivity_ViewBinding implements Unbinder {
  private LogActivityActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can clear its listener after the
   * target's fields are nulled.
   */
  private View dateView;

  private View startTimeView;

  private View saveView;

  @UiThread
  public LogActivityActivity_ViewBinding(LogActivityActivity target) {
    // Searches the whole window, so it must run after setContentView; otherwise the required views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivityActivity_ViewBinding(final LogActivityActivity target, View source) {
    this.target = target;

    View view;
    // If a required id is missing or the view has the wrong class, binding fails with an exception
    // naming the field.
    target.mRecyclerViewActivityType = Utils.findRequiredViewAsType(source, R.id.rv_activity_type, "field 'mRecyclerViewActivityType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTextViewDate' and method 'showDatePicker'");
    target.mTextViewDate = Utils.castView(view, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    dateView = view;
    // The debouncing listener drops further clicks until the main thread has run again after one
    // is handled, so a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTextViewStartTime' and method 'showTimePicker'");
    target.mTextViewStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTextViewStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker();
      }
    });
    target.mEditTextDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'mEditTextDistance'", EditText.class);
    target.mEditTextDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'mEditTextDuration'", EditText.class);
    target.mViewDistance = Utils.findRequiredView(source, R.id.view_distance, "field 'mViewDistance'");
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTextViewSave' and method 'saveActivity'");
    target.mTextViewSave = Utils.castView(view, R.id.tv_save, "field 'mTextViewSave'", TextView.class);
    saveView = view;
    // The same debouncing applies to save, so a double tap triggers saveActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogActivityActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewActivityType = null;
    target.mTextViewDate = null;
    target.mTextViewStartTime = null;
    target.mEditTextDistance = null;
    target.mEditTextDuration = null;
    target.mViewDistance = null;
    target.mTextViewSave = null;

    dateView.setOnClickListener(null);
    dateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
