/*
 * Wires a DialogChallengeRegistered to its inflated views. The constructor looks up the
 * participant count text, banner image and share button in the source view, stores them in the
 * target's fields and sends share button clicks to shareChallenge. unbind nulls those fields and
 * removes the click listener, and may run only once.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class DialogChallengeRegistered_ViewBinding implements Unbinder {
  private DialogChallengeRegistered target;

  /**
   * Keeps the share button so unbind can detach its listener after the target reference is
   * cleared.
   */
  private View viewShare;

  @UiThread
  public DialogChallengeRegistered_ViewBinding(final DialogChallengeRegistered target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewNumRegistered = Utils.findRequiredViewAsType(source, R.id.tv_num_participants, "field 'mTextViewNumRegistered'", TextView.class);
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    // The view backs both a field and a click binding, so it is found once generically and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mButtonShare' and method 'shareChallenge'");
    target.mButtonShare = Utils.castView(view, R.id.btn_share, "field 'mButtonShare'", Button.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChallenge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChallengeRegistered target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNumRegistered = null;
    target.mImageViewBanner = null;
    target.mButtonShare = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
