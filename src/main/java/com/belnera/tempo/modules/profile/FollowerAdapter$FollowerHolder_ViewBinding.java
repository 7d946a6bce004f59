/*
 * Connects a FollowerAdapter.FollowerHolder to its row view. It stores the picture, name and
 * location views in the holder's fields and makes item_container call onItemClicked through a
 * debouncing listener. unbind undoes this and throws if called twice.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowerAdapter$FollowerHolder_ViewBinding implements Unbinder {
  private FollowerAdapter.FollowerHolder target;

  /**
   * Holds the clickable container only so unbind can detach its listener.
   */
  private View mItemContainerView;

  @UiThread
  public FollowerAdapter$FollowerHolder_ViewBinding(final FollowerAdapter.FollowerHolder target,
                                                    View source) {
    this.target = target;

    View view;
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_container, "method 'onItemClicked'");
    mItemContainerView = view;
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
    // target is cleared before anything else, so a second unbind hits the state check.
    FollowerAdapter.FollowerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewLocation = null;

    // The listener captures the holder, so it is removed before the view reference is dropped.
    mItemContainerView.setOnClickListener(null);
    mItemContainerView = null;
  }
}
