/*
 * Assigns ShareMapFragment's bound fields to views found by id in the inflated layout and sends
 * taps on the share label to share(); unbind reverses each assignment.
 * Utils.findRequiredViewAsType fails at once when an id is missing or has the wrong view type, and
 * names the affected field in the message, so layout mismatches surface when binding rather than
 * later as nulls.
 */
package com.belnera.tempo.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ShareMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also acts as the guard against a second unbind.
   */
  private ShareMapFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View viewShare;

  @UiThread
  public ShareMapFragment_ViewBinding(final ShareMapFragment target, View source) {
    this.target = target;

    View view;
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mImageViewMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mImageViewMap'", ImageView.class);
    target.mImageViewCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mImageViewCompanyLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    viewShare = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap triggers share once.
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
    ShareMapFragment target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;
    target.mImageViewMap = null;
    target.mImageViewCompanyLogo = null;

    // Clearing the listener drops the view's reference to this anonymous listener and, through it,
    // to the fragment.
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
