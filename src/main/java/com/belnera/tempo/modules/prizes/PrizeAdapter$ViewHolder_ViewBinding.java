/*
 * Connects one prize row's views to a PrizeAdapter.ViewHolder. The constructor looks up the image
 * and name views and sends clicks on the row container to viewImage, and unbind reverses both
 * steps. The container view is kept in a field only so unbind can detach its listener.
 */
package com.belnera.tempo.modules.prizes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class PrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrizeAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public PrizeAdapter$ViewHolder_ViewBinding(final PrizeAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the row layout or has the wrong type,
    // and the quoted text names the field in that error.
    target.mImageViewPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mImageViewPrize'", ImageView.class);
    target.mTExtViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTExtViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'viewImage'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPrize = null;
    target.mTExtViewName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
