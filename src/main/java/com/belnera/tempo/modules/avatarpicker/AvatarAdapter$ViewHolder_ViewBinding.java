/*
 * Connects an AvatarAdapter.ViewHolder to the views of one avatar row. It looks up the avatar
 * image, the check mark and the tappable container, and routes container taps to onAvatarSelected
 * until unbind clears everything.
 */
package com.belnera.tempo.modules.avatarpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatarAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewContainer;

  @UiThread
  public AvatarAdapter$ViewHolder_ViewBinding(final AvatarAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the given field or method if the id is absent from
    // the row layout.
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mImageViewAvatar'", CircleImageView.class);
    target.mImageViewChecked = Utils.findRequiredView(source, R.id.iv_checked, "field 'mImageViewChecked'");
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onAvatarSelected'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewAvatar = null;
    target.mImageViewChecked = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
