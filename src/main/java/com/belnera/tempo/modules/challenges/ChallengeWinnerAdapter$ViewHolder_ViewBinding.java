/*
 * Binds a winner cell's views. The profile image is looked up as a CircleImageView, and the name
 * and prize as TextViews. A tap on the container calls goToProfile through a debouncing listener.
 * unbind releases the fields and the listener once; calling it again throws IllegalStateException.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChallengeWinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeWinnerAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public ChallengeWinnerAdapter$ViewHolder_ViewBinding(final ChallengeWinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The type check is against CircleImageView, so the civ_profile view in the layout must be
    // that class, not a plain ImageView.
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTextViewPrize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToProfile'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeWinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewPrize = null;

    // Clearing the listener drops the container's reference to the listener, which holds the
    // holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
