/*
 * Connects SaveActivityManuallyDialogFragment's layout to the fragment. It fills the two input
 * fields and the name label, and routes debounced clicks on tv_save to save. unbind clears those
 * fields and the save listener, and it throws if called a second time.
 */
package com.belnera.tempo.modules.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SaveActivityManuallyDialogFragment_ViewBinding implements Unbinder {
  private SaveActivityManuallyDialogFragment target;

  private View saveView;

  @UiThread
  public SaveActivityManuallyDialogFragment_ViewBinding(final SaveActivityManuallyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEditTextDistance = Utils.findRequiredViewAsType(source, R.id.edittext_distance, "field 'mEditTextDistance'", AppCompatEditText.class);
    target.mEditTextDuration = Utils.findRequiredViewAsType(source, R.id.edittext_duration, "field 'mEditTextDuration'", AppCompatEditText.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    // tv_save has no field in the fragment. Only its click handler is bound, and saveView keeps
    // the view so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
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
    // target is copied to a local before the field is cleared. A repeated call finds null and
    // throws IllegalStateException instead of unbinding twice.
    SaveActivityManuallyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextDistance = null;
    target.mEditTextDuration = null;
    target.mTextViewName = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
