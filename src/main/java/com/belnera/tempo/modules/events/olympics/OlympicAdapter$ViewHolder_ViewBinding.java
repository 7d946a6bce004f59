/*
 * Binds an OlympicAdapter.ViewHolder to its row layout. It fills the banner, title and date fields
 * from the row view. A debounced listener makes a tap on the container call onItemClicked. unbind
 * clears the fields and the listener, and it throws if it is called twice.
 */
package com.belnera.tempo.modules.events.olympics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OlympicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OlympicAdapter.ViewHolder target;

  /**
   * The container has a click method but no field, so it is kept only so unbind can remove its
   * listener.
   */
  private View viewContainer;

  @UiThread
  public OlympicAdapter$ViewHolder_ViewBinding(final OlympicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onItemClicked'");
    viewContainer = view;
    // Extra taps are ignored until the main thread has handled the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDate = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
