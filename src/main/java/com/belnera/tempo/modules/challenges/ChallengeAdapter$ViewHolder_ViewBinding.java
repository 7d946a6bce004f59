/*
 * Connects a ChallengeAdapter.ViewHolder to one challenge row. It fills the banner, title, date
 * and activity-type fields from the row layout and sends container taps to onChallengeCLicked;
 * unbind reverses this and may run only once.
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

public class ChallengeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeAdapter.ViewHolder target;

  /**
   * Held only so unbind can remove the click listener from it.
   */
  private View viewContainer;

  @UiThread
  public ChallengeAdapter$ViewHolder_ViewBinding(final ChallengeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here with an error naming the field.
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    target.mImageViewActivityType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'mImageViewActivityType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onChallengeCLicked'");
    viewContainer = view;
    // The debouncing listener ignores extra taps that arrive together with the first, which keeps
    // a double tap from opening two detail screens.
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
    ChallengeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDate = null;
    target.mImageViewActivityType = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
