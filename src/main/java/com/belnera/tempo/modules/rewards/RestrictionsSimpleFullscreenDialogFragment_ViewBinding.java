/*
 * Binds RestrictionsSimpleFullscreenDialogFragment to its inflated layout. It looks up the body
 * text view and the bottom action by id, assigns the body to mTextViewRestrictions, sends long
 * presses to copyRestrictions and clicks to dismissDialog. unbind reverses all of this once.
 */
package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RestrictionsSimpleFullscreenDialogFragment_ViewBinding implements Unbinder {
  private RestrictionsSimpleFullscreenDialogFragment target;

  private View viewBody;

  private View viewBottomAction;

  @UiThread
  public RestrictionsSimpleFullscreenDialogFragment_ViewBinding(
      final RestrictionsSimpleFullscreenDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_body, "field 'mTextViewRestrictions' and method 'copyRestrictions'");
    target.mTextViewRestrictions = Utils.castView(view, R.id.tv_body, "field 'mTextViewRestrictions'", TextView.class);
    viewBody = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyRestrictions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_action, "method 'dismissDialog'");
    viewBottomAction = view;
    // The debouncing listener drops rapid repeated taps, so dismissDialog is not triggered twice
    // by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictionsSimpleFullscreenDialogFragment target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewRestrictions = null;

    // Removing the listeners releases the anonymous classes that hold the target fragment.
    viewBody.setOnLongClickListener(null);
    viewBody = null;
    viewBottomAction.setOnClickListener(null);
    viewBottomAction = null;
  }
}
