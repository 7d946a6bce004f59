/*
 * Connects an OutletRewardAdapter row holder to its item view. The constructor fills the holder's
 * six view fields by id and makes a tap on view_container call onItemClicked; unbind clears those
 * fields and the listener. The holder's constructor calls ButterKnife.bind, which leads here.
 */
package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OutletRewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private OutletRewardAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public OutletRewardAdapter$ViewHolder_ViewBinding(final OutletRewardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the row's inflated item_reward_outlet view or
    // has another type. The quoted text names the field in that error.
    target.mImageViewReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    target.mImageViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mImageViewPromoterLogo'", ImageView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTextViewDiscount'", TextView.class);
    target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTextViewTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onItemClicked'");
    viewContainer = view;
    // The tap is debounced, so two quick taps on a row open the detail screen only once.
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
    OutletRewardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReward = null;
    target.mImageViewPromoterLogo = null;
    target.mTextViewPoints = null;
    target.mTextViewDescription = null;
    target.mTextViewDiscount = null;
    target.mTextViewTimer = null;

    // Removing the listener drops the row view's reference to the holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
