/*
 * Binds a redemption row's nine views to the ViewHolder's fields and routes clicks on the row
 * container to onItemClicked. The container view is kept here as well, so that unbind can remove
 * its listener after clearing every field and the target. Each lookup is required, so the item
 * layout must contain every id with a matching view type.
 */
package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RedemptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedemptionAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public RedemptionAdapter$ViewHolder_ViewBinding(final RedemptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTextViewDiscount'", TextView.class);
    // The container is both a field, used as the row's click area, and the click target, so one
    // lookup fills both.
    view = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer' and method 'onItemClicked'");
    target.mViewContainer = view;
    viewContainer = view;
    // Debouncing drops rapid repeat taps, so only one detail screen is started per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.onItemClicked();
      }
    });
    target.mTextViewLabelPoints = Utils.findRequiredViewAsType(source, R.id.tv_label_points, "field 'mTextViewLabelPoints'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewPromoter = Utils.findRequiredViewAsType(source, R.id.tv_promoter, "field 'mTextViewPromoter'", TextView.class);
    // The card is bound as a CardView because the adapter passes it as the shared element of the
    // transition.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReward = null;
    target.mTextViewPoints = null;
    target.mTextViewDescription = null;
    target.mTextViewDiscount = null;
    target.mViewContainer = null;
    target.mTextViewLabelPoints = null;
    target.mTextViewDate = null;
    target.mTextViewPromoter = null;
    target.mCardView = null;

    // The listener is removed so that the view no longer references the holder through the
    // anonymous listener.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
