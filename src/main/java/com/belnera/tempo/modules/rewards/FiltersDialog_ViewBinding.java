/*
 * Binds FiltersDialog's RecyclerView field to the rv_filter view of its inflated layout; unbind
 * clears that field again.
 */
package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class FiltersDialog_ViewBinding implements Unbinder {
  private FiltersDialog target;

  @UiThread
  public FiltersDialog_ViewBinding(FiltersDialog target, View source) {
    this.target = target;

    // Throws if rv_filter is absent or is not a RecyclerView.
    target.mRecyclerViewFilters = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRecyclerViewFilters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewFilters = null;
  }
}
