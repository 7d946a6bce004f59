/*
 * Assigns SharePicDialog's photo view, share container and three stat text fields by id and sends
 * taps on the share button to share(); unbind reverses each assignment. It follows the same rules
 * as the map fragment's binding: a missing or wrongly typed view fails when binding, and unbinding
 * twice throws.
 */
package com.belnera.tempo.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SharePicDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private SharePicDialog target;

  /**
   * Holds the fab_share view so its listener can be removed in unbind.
   */
  private View viewShare;

  @UiThread
  public SharePicDialog_ViewBinding(final SharePicDialog target, View source) {
    this.target = target;

    View view;
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageview_photo, "field 'mImageViewPhoto'", ImageView.class);
    target.mViewShareContainer = Utils.findRequiredViewAsType(source, R.id.view_share_container, "field 'mViewShareContainer'", RelativeLayout.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'share'");
    viewShare = view;
    // Debounced so a fast double tap on the button calls share only once.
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
    SharePicDialog target = this.target;
    // Throws on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPhoto = null;
    target.mViewShareContainer = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;

    // Detaching the listener drops the button's reference to this anonymous listener and, through
    // it, to the dialog.
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
