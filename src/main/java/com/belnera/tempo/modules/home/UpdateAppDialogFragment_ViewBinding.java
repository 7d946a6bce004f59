/*
 * Wires a debounced click on the new-version dialog's update button to its update method; unbind
 * detaches that listener again.
 */
package com.belnera.tempo.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class UpdateAppDialogFragment_ViewBinding implements Unbinder {
  private UpdateAppDialogFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View mViewUpdate;

  @UiThread
  public UpdateAppDialogFragment_ViewBinding(final UpdateAppDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'update'");
    mViewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppDialogFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mViewUpdate.setOnClickListener(null);
    mViewUpdate = null;
  }
}
