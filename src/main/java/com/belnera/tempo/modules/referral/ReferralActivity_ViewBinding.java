/*
 * Fills the ReferralActivity's view fields from the given view tree. It also wires three clickable
 * views to the activity's goToPromotions, invite and copyToClipboard methods, using listeners that
 * drop rapid repeat clicks. Its own references to the clickable views let unbind clear their
 * listeners after the activity's fields are nulled. A missing or wrongly typed view fails the bind
 * with an exception that names the field or method.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ReferralActivity_ViewBinding implements Unbinder {
  private ReferralActivity target;

  private View mGoToPromotionsView;

  private View mInviteView;

  private View mCopyToClipboardView;

  @UiThread
  public ReferralActivity_ViewBinding(ReferralActivity target) {
    // Using the window's decor view means the activity must have set its content before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's class and throws if it does not match the field's type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mTextViewLine2'", TextView.class);
    target.mTextViewReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'mTextViewReferralCode'", TextView.class);
    // tv_note is both a field and a click target. It is looked up once, cast to TextView for the
    // field, and kept again for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'mTextViewNote' and method 'goToPromotions'");
    target.mTextViewNote = Utils.castView(view, R.id.tv_note, "field 'mTextViewNote'", TextView.class);
    mGoToPromotionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPromotions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'invite'");
    mInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_to_clipboard, "method 'copyToClipboard'");
    mCopyToClipboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyToClipboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewLine2 = null;
    target.mTextViewReferralCode = null;
    target.mTextViewNote = null;

    mGoToPromotionsView.setOnClickListener(null);
    mGoToPromotionsView = null;
    mInviteView.setOnClickListener(null);
    mInviteView = null;
    mCopyToClipboardView.setOnClickListener(null);
    mCopyToClipboardView = null;
  }
}
