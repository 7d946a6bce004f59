/*
 * Connects ShareSimpleFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the share text to the fragment's share method. The constructor does every
 * lookup at once and fails if a required view is missing or has the wrong type. unbind reverses
 * this by clearing the fields and the click listener.
 */
package com.belnera.tempo.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ShareSimpleFragment_ViewBinding implements Unbinder {
  private ShareSimpleFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View shareView;

  @UiThread
  public ShareSimpleFragment_ViewBinding(final ShareSimpleFragment target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mImageViewCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mImageViewCompanyLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    shareView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSimpleFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;
    target.mLayoutContainer = null;
    target.mImageViewCompanyLogo = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
