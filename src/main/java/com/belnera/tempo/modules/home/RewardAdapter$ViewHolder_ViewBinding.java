/*
 * Binds a reward row's views into its ViewHolder and wires a debounced tap on the row container to
 * goToRewardDetail. unbind reverses both steps, so the holder no longer points at the views and
 * the container no longer calls back into the holder.
 */
package com.belnera.tempo.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same container view it was set on.
   */
  private View mViewContainer;

  @UiThread
  public RewardAdapter$ViewHolder_ViewBinding(final RewardAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mImageViewReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    target.mTextViewDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTextViewDiscount'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTextViewPrice'", TextView.class);
    target.mImageViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mImageViewPromoterLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToRewardDetail'");
    mViewContainer = view;
    // DebouncingOnClickListener ignores repeat clicks that fire in quick succession, so a fast
    // double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRewardDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAdapter.ViewHolder target = this.target;
    // A second unbind fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReward = null;
    target.mTextViewDiscount = null;
    target.mTextViewPrice = null;
    target.mImageViewPromoterLogo = null;

    mViewContainer.setOnClickListener(null);
    mViewContainer = null;
  }
}
