/*
 * Connects ConfirmRedeemDialogFragment to its inflated layout. The constructor fills the
 * fragment's four view fields and wires the confirm and cancel views to its confirm and cancel
 * methods; unbind reverses all of it. ButterKnife.bind in the fragment finds and builds this class
 * by name.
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

public class ConfirmRedeemDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private ConfirmRedeemDialogFragment target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public ConfirmRedeemDialogFragment_ViewBinding(final ConfirmRedeemDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mImageViewReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    target.mIamgeViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mIamgeViewPromoterLogo'", ImageView.class);
    target.mTexViewRestrictions = Utils.findRequiredViewAsType(source, R.id.tv_restrictions, "field 'mTexViewRestrictions'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRedeemDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails at the check above instead of
    // touching null views.
    this.target = null;

    target.mImageViewReward = null;
    target.mIamgeViewPromoterLogo = null;
    target.mTexViewRestrictions = null;
    target.mTextViewTitle = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which reference target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
