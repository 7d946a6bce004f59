/*
 * Connects a FollowUserAdapter.SearchUserHolder to one inflated user row, and disconnects it
 * again. The constructor fills the holder's picture, name, area and follow fields by id, and
 * routes clicks on the follow button and on the row container to onFollowButtonClick and
 * onItemClicked. unbind clears the fields and both listeners, and throws if it is called twice.
 */
package com.belnera.tempo.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowUserAdapter$SearchUserHolder_ViewBinding implements Unbinder {
  private FollowUserAdapter.SearchUserHolder target;

  private View followButtonView;

  private View itemContainerView;

  @UiThread
  public FollowUserAdapter$SearchUserHolder_ViewBinding(
      final FollowUserAdapter.SearchUserHolder target, View source) {
    this.target = target;

    View view;
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    // The follow view is looked up once as a plain View, so it can be cast to TextView for the
    // field and also keep the click listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTextViewFollow' and method 'onFollowButtonClick'");
    target.mTextViewFollow = Utils.castView(view, R.id.tv_follow, "field 'mTextViewFollow'", TextView.class);
    followButtonView = view;
    // Debouncing ignores a rapid second tap, so a double tap does not toggle the follow state
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    // The container gets only a click handler. The holder has no field for it, so this binding
    // holds the only reference that unbind needs.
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
    FollowUserAdapter.SearchUserHolder target = this.target;
    // A second unbind throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewArea = null;
    target.mTextViewFollow = null;

    followButtonView.setOnClickListener(null);
    followButtonView = null;
    itemContainerView.setOnClickListener(null);
    itemContainerView = null;
  }
}
