/*
 * Connects the OK view of PointsDescriptionDialogFragment to its ok method, and removes that
 * connection on unbind. The view is kept in a field so unbind can clear its listener.
 */
package com.belnera.tempo.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class PointsDescriptionDialogFragment_ViewBinding implements Unbinder {
  private PointsDescriptionDialogFragment target;

  private View okView;

  @UiThread
  public PointsDescriptionDialogFragment_ViewBinding(final PointsDescriptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_ok view, naming the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    okView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so rapid
    // taps call ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
