/*
 * Connects the fragment's annotated fields and click handlers to views in an inflated layout, and
 * undoes that on unbind. The constructor looks up each required id, casts it to the field's type,
 * and installs debouncing click listeners. These listeners forward to activeSelected, pastSelected
 * and goToDesafios. The three clickable views are kept here so unbind can remove their listeners.
 * target is cleared first, so a second unbind throws instead of running twice.
 */
package com.belnera.tempo.modules.events.olympics;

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

public class OlympicListFragment_ViewBinding implements Unbinder {
  private OlympicListFragment target;

  /**
   * Kept only so unbind can detach listeners. The desafios view has no matching field on the
   * fragment.
   */
  private View tvActiveView;
  private View tvPastView;
  private View goToDesafiosView;

  @UiThread
  public OlympicListFragment_ViewBinding(final OlympicListFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the field and the click method, so its error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_active, "field 'mTextViewActive' and method 'activeSelected'");
    target.mTextViewActive = Utils.castView(view, R.id.tv_active, "field 'mTextViewActive'", TextView.class);
    tvActiveView = view;
    // A debouncing listener ignores clicks that follow another one too closely. A quick double tap
    // therefore starts only one reload or activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'mTextViewPast' and method 'pastSelected'");
    target.mTextViewPast = Utils.castView(view, R.id.tv_past, "field 'mTextViewPast'", TextView.class);
    tvPastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pastSelected();
      }
    });
    target.mViewEmptyState = Utils.findRequiredView(source, R.id.view_empty_state, "field 'mViewEmptyState'");
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'mTextViewState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_desafios, "method 'goToDesafios'");
    goToDesafiosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDesafios();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OlympicListFragment target = this.target;
    // A repeated unbind fails here, before any field is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTextViewActive = null;
    target.mTextViewPast = null;
    target.mViewEmptyState = null;
    target.mTextViewState = null;

    // Listeners are removed so the views no longer call back into a fragment whose bindings are
    // gone.
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    tvPastView.setOnClickListener(null);
    tvPastView = null;
    goToDesafiosView.setOnClickListener(null);
    goToDesafiosView = null;
  }
}
