/*
 * Connects a FriendSuggestionAdapter.ViewHolder to the views of one list row. The constructor
 * looks up the profile image, name and follow views by id, assigns them to the holder's fields,
 * and routes taps on the image and follow views to goToProfile and onFollowClicked. The two
 * clickable views are kept so unbind can detach their listeners, and unbind may be called only
 * once per binding.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendSuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendSuggestionAdapter.ViewHolder target;

  private View goToProfileView;

  private View onFollowClickedView;

  @UiThread
  public FriendSuggestionAdapter$ViewHolder_ViewBinding(final FriendSuggestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error that includes the quoted description if the row layout has no view with
    // this id, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'mImageViewProfile' and method 'goToProfile'");
    target.mImageViewProfile = Utils.castView(view, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    goToProfileView = view;
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled, so a quick double tap makes one goToProfile call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTextViewFollow' and method 'onFollowClicked'");
    target.mTextViewFollow = Utils.castView(view, R.id.tv_follow, "field 'mTextViewFollow'", TextView.class);
    onFollowClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSuggestionAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewFollow = null;

    goToProfileView.setOnClickListener(null);
    goToProfileView = null;
    onFollowClickedView.setOnClickListener(null);
    onFollowClickedView = null;
  }
}
