/*
 * Connects OlympicsRankingFragment to its inflated layout. It looks up the two tab TextViews,
 * stores them in the fragment's fields and attaches click listeners that call pastSelected and
 * activeSelected. unbind undoes all of this and may run only once.
 */
package com.belnera.tempo.modules.events.olympics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OlympicsRankingFragment_ViewBinding implements Unbinder {
  private OlympicsRankingFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewSingle;

  private View viewArea;

  @UiThread
  public OlympicsRankingFragment_ViewBinding(final OlympicsRankingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the layout has no view with this
    // id, so a missing tab fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'mTextViewSingle' and method 'pastSelected'");
    target.mTextViewSingle = Utils.castView(view, R.id.tv_single, "field 'mTextViewSingle'", TextView.class);
    viewSingle = view;
    // DebouncingOnClickListener ignores clicks that repeat before the first one is handled, so a
    // double tap does not start two tab transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pastSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTextViewArea' and method 'activeSelected'");
    target.mTextViewArea = Utils.castView(view, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicsRankingFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSingle = null;
    target.mTextViewArea = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewSingle.setOnClickListener(null);
    viewSingle = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
  }
}
