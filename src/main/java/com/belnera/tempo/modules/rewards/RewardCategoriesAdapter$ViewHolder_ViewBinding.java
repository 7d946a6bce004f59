/*
 * Binds one RewardCategoriesAdapter row: it finds the category name view and stores it in
 * mTextViewCategory, and routes debounced clicks on the row container to onItemClicked. unbind
 * clears the field and the listener and can be called only once.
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

public class RewardCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardCategoriesAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public RewardCategoriesAdapter$ViewHolder_ViewBinding(final RewardCategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts the view in one step; it throws if the id is missing or the view is not a
    // TextView.
    target.mTextViewCategory = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTextViewCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onItemClicked'");
    viewContainer = view;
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
    RewardCategoriesAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCategory = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
