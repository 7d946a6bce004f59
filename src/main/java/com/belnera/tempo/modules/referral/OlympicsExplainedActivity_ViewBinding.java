/*
 * Connects the tv_go_to_olympics view inside an OlympicsExplainedActivity to its goToOlympics
 * method through a click listener that drops rapid repeat clicks, and clears that listener on
 * unbind. It keeps its own reference to the view so unbind can still reach it after the target is
 * dropped.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OlympicsExplainedActivity_ViewBinding implements Unbinder {
  private OlympicsExplainedActivity target;

  private View mGoToOlympicsView;

  @UiThread
  public OlympicsExplainedActivity_ViewBinding(OlympicsExplainedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OlympicsExplainedActivity_ViewBinding(final OlympicsExplainedActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing from source, instead of silently binding
    // nothing.
    view = Utils.findRequiredView(source, R.id.tv_go_to_olympics, "method 'goToOlympics'");
    mGoToOlympicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOlympics();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicsExplainedActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mGoToOlympicsView.setOnClickListener(null);
    mGoToOlympicsView = null;
  }
}
