/*
 * Binds a category row's views onto a TipCategoryAdapter.ViewHolder. The constructor looks up the
 * image and name views and wires clicks on the row container to goToCategory, and unbind reverses
 * all of it. A missing view makes the lookup fail at bind time, with the field or method named in
 * the message.
 */
package com.belnera.tempo.modules.tips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class TipCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TipCategoryAdapter.ViewHolder target;

  private View mViewContainer;

  @UiThread
  public TipCategoryAdapter$ViewHolder_ViewBinding(final TipCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mImageViewCategory'", ImageView.class);
    target.mTextViewCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTextViewCategoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToCategory'");
    mViewContainer = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipCategoryAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewCategory = null;
    target.mTextViewCategoryName = null;

    // The listener is removed so the container no longer holds the anonymous class, which
    // references the holder.
    mViewContainer.setOnClickListener(null);
    mViewContainer = null;
  }
}
