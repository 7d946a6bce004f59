/*
 * Finds the dialog's four views in the inflated layout and assigns them to the fragment's fields.
 * It also wires a long press on the instructions to copyRestrictions and a debounced click on the
 * OK view to closeDialogFragment. It keeps both listener views so that unbind can detach them,
 * clear the fragment's fields and drop the target.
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

public class RedeemInstructionsDialogFragment_ViewBinding implements Unbinder {
  private RedeemInstructionsDialogFragment target;

  private View viewInstructions;

  private View viewOk;

  @UiThread
  public RedeemInstructionsDialogFragment_ViewBinding(final RedeemInstructionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so layout and fields must stay in step.
    target.mImageViewReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    target.mIamgeViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mIamgeViewPromoterLogo'", ImageView.class);
    // The single lookup serves both the field and the listener, which is why the view is kept in
    // viewInstructions.
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'mTexViewInstructions' and method 'copyRestrictions'");
    target.mTexViewInstructions = Utils.castView(view, R.id.tv_instructions, "field 'mTexViewInstructions'", TextView.class);
    viewInstructions = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View _view) {
        return target.copyRestrictions();
      }
    });
    target.mTextViewCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTextViewCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'closeDialogFragment'");
    viewOk = view;
    // The debouncing listener drops clicks that arrive in quick succession, so repeated taps do
    // not call dismiss more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.closeDialogFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemInstructionsDialogFragment target = this.target;
    // A target that is already null means unbind ran before, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReward = null;
    target.mIamgeViewPromoterLogo = null;
    target.mTexViewInstructions = null;
    target.mTextViewCode = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through the views.
    viewInstructions.setOnLongClickListener(null);
    viewInstructions = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
