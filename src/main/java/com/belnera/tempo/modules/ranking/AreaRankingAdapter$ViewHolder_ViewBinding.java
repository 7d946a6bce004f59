/*
 * Wires a ranking row's views into its holder and tears that wiring down again. The constructor
 * looks up five text views and the container by id in the inflated row and stores each in the
 * holder's fields. It also attaches a click handler to the container that forwards to goToArea.
 * unbind clears those same fields and the listener, and can run only once per binding, because a
 * second call finds the target already null and throws.
 */
package com.belnera.tempo.modules.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AreaRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null value is what marks the bindings as cleared.
   */
  private AreaRankingAdapter.ViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the click listener after the
   * holder's copy is nulled.
   */
  private View mViewContainerView;

  @UiThread
  public AreaRankingAdapter$ViewHolder_ViewBinding(final AreaRankingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from the row layout or
    // the view is not a TextView.
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    target.mTextViewMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'mTextViewMembers'", TextView.class);
    target.mTextViewValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'mTextViewValue1'", TextView.class);
    target.mTextViewValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'mTextViewValue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer' and method 'goToArea'");
    target.mViewContainer = view;
    mViewContainerView = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession, so a
    // double tap does not call goToArea twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToArea();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaRankingAdapter.ViewHolder target = this.target;
    // Guards against a second unbind call, which would otherwise work on references already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewRank = null;
    target.mTextViewArea = null;
    target.mTextViewMembers = null;
    target.mTextViewValue1 = null;
    target.mTextViewValue2 = null;
    target.mViewContainer = null;

    // Removes the listener before dropping the reference, so the container no longer holds the
    // anonymous listener that captures the holder.
    mViewContainerView.setOnClickListener(null);
    mViewContainerView = null;
  }
}
