/*
 * Binds a prize holder's views. The prize image is looked up once and serves both as the
 * mImageViewPrize field and as the tap target that calls openPrizesDialog. The promoter logo image
 * and its container are plain lookups. unbind clears these fields and the listener, and throws if
 * called a second time.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ChallengePrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChallengePrizeAdapter.ViewHolder target;

  private View viewPrize;

  @UiThread
  public ChallengePrizeAdapter$ViewHolder_ViewBinding(final ChallengePrizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_prize, "field 'mImageViewPrize' and method 'openPrizesDialog'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the click binding.
    target.mImageViewPrize = Utils.castView(view, R.id.iv_prize, "field 'mImageViewPrize'", ImageView.class);
    viewPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrizesDialog();
      }
    });
    target.mImageViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mImageViewPromoterLogo'", ImageView.class);
    // Bound as a plain View, since the adapter only changes its visibility.
    target.mViewPromoterLogo = Utils.findRequiredView(source, R.id.view_promoter_logo, "field 'mViewPromoterLogo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengePrizeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPrize = null;
    target.mImageViewPromoterLogo = null;
    target.mViewPromoterLogo = null;

    viewPrize.setOnClickListener(null);
    viewPrize = null;
  }
}
