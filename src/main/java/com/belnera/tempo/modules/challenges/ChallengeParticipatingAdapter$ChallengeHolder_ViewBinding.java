/*
 * Connects a ChallengeHolder to its row views. The constructor looks up each view by id, checks
 * its type, stores it in the holder's fields and routes taps on the container to
 * onChallengeCLicked through a debouncing listener. unbind reverses this exactly once, clearing
 * the holder's fields and the click listener; a second call throws because target is already null.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ChallengeParticipatingAdapter$ChallengeHolder_ViewBinding implements Unbinder {
  private ChallengeParticipatingAdapter.ChallengeHolder target;

  private View viewContainer;

  @UiThread
  public ChallengeParticipatingAdapter$ChallengeHolder_ViewBinding(final ChallengeParticipatingAdapter.ChallengeHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here with the quoted field name in the
    // message, so the row layout and the holder's fields must stay in step.
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDaysLeft = Utils.findRequiredViewAsType(source, R.id.tv_days_left, "field 'mTextViewDaysLeft'", TextView.class);
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onChallengeCLicked'");
    viewContainer = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap starts the detail
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeCLicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeParticipatingAdapter.ChallengeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are released, which is what makes a later unbind call
    // throw.
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDaysLeft = null;
    target.mTextViewRank = null;
    target.mTextViewDistance = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
