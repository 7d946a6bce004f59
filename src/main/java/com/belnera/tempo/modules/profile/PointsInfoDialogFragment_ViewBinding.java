/*
 * Wires the rules link in PointsInfoDialogFragment's layout to goToRules through a debouncing
 * click listener. It keeps that view so unbind can remove the listener later.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class PointsInfoDialogFragment_ViewBinding implements Unbinder {
  private PointsInfoDialogFragment target;

  private View viewGoToRules;

  @UiThread
  public PointsInfoDialogFragment_ViewBinding(final PointsInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_go_to_rules view, and the quoted text names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_go_to_rules, "method 'goToRules'");
    viewGoToRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewGoToRules.setOnClickListener(null);
    viewGoToRules = null;
  }
}
