/*
 * Connects the fragment's annotated fields and handlers to an inflated layout. The constructor
 * looks up each view by id, assigns it to the matching field, and attaches a click listener to the
 * action view and a long-click listener to the body. unbind reverses all of this.
 */
package com.belnera.tempo.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public final class SimpleFullscreenDialogFragment_ViewBinding implements Unbinder {
  private SimpleFullscreenDialogFragment target;

  /**
   * The view references are kept so that unbind can detach the listeners from the same views.
   */
  private View viewBottomAction;

  private View viewBody;

  @UiThread
  public SimpleFullscreenDialogFragment_ViewBinding(final SimpleFullscreenDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    // A required lookup fails if the id is missing from the layout, so the layout must contain all
    // three ids.
    view = Utils.findRequiredView(source, R.id.tv_bottom_action, "field 'mTextViewActionBottom' and method 'onActionClick'");
    target.mTextViewActionBottom = Utils.castView(view, R.id.tv_bottom_action, "field 'mTextViewActionBottom'", TextView.class);
    viewBottomAction = view;
    // A debouncing listener ignores rapid repeat clicks, so onActionClick does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body, "field 'mTextViewBody' and method 'onBodyLongClick'");
    target.mTextViewBody = Utils.castView(view, R.id.tv_body, "field 'mTextViewBody'", TextView.class);
    viewBody = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's return value decides whether the long press is consumed.
        return target.onBodyLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleFullscreenDialogFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewActionBottom = null;
    target.mTextViewBody = null;

    viewBottomAction.setOnClickListener(null);
    viewBottomAction = null;
    viewBody.setOnLongClickListener(null);
    viewBody = null;
  }
}
