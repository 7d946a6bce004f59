/*
 * Binds the list fragment's four view fields from its root view, and sends clicks on the two tab
 * labels to activeSelected and pastSelected through debouncing listeners. Each lookup is required
 * and throws if the id is absent or the view has another type. unbind nulls the fields, removes
 * both listeners and throws if it is called twice.
 */
package com.belnera.tempo.modules.events.desafios;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class DesafioListFragment_ViewBinding implements Unbinder {
  private DesafioListFragment target;

  /**
   * The tab views are kept only so unbind can remove their click listeners.
   */
  private View viewActive;

  private View viewPast;

  @UiThread
  public DesafioListFragment_ViewBinding(final DesafioListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'mTextViewActive' and method 'activeSelected'");
    target.mTextViewActive = Utils.castView(view, R.id.tv_active, "field 'mTextViewActive'", TextView.class);
    viewActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'mTextViewPast' and method 'pastSelected'");
    target.mTextViewPast = Utils.castView(view, R.id.tv_past, "field 'mTextViewPast'", TextView.class);
    viewPast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pastSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesafioListFragment target = this.target;
    // A second unbind throws here, before it could dereference the already-cleared tab views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTextViewActive = null;
    target.mTextViewPast = null;

    // Removing the listeners stops the tab views from holding the fragment through the anonymous
    // listeners.
    viewActive.setOnClickListener(null);
    viewActive = null;
    viewPast.setOnClickListener(null);
    viewPast = null;
  }
}
