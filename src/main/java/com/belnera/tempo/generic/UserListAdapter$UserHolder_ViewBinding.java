/*
 * Wires a user row's views and click handlers into a UserListAdapter.UserHolder, then undoes that
 * wiring on unbind. The constructor looks up each required view in the row and assigns it to the
 * holder's fields. It attaches debounced click listeners that call the holder's follow and
 * row-click methods. unbind clears those fields and listeners and may run only once per binding.
 */
package com.belnera.tempo.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserListAdapter$UserHolder_ViewBinding implements Unbinder {
  private UserListAdapter.UserHolder target;

  private View followView;

  private View itemContainerView;

  @UiThread
  public UserListAdapter$UserHolder_ViewBinding(final UserListAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTextViewFollow' and method 'onFollowButtonClick'");
    target.mTextViewFollow = Utils.castView(view, R.id.tv_follow, "field 'mTextViewFollow'", TextView.class);
    // The follow view is kept here so unbind can detach its listener after the holder's fields are
    // nulled.
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    // The item container is used only for its click handler, so no holder field receives it.
    view = Utils.findRequiredView(source, R.id.item_container, "method 'onItemClicked'");
    itemContainerView = view;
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
    UserListAdapter.UserHolder target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewLocation = null;
    target.mTextViewFollow = null;

    followView.setOnClickListener(null);
    followView = null;
    itemContainerView.setOnClickListener(null);
    itemContainerView = null;
  }
}
