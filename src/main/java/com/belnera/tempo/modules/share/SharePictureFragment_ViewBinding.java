/*
 * Produced in ButterKnife's form for SharePictureFragment. It assigns ten required views to its
 * fields by id and wires debounced clicks on two views to takePhoto and share. unbind clears all
 * of them, and a second call throws.
 */
package com.belnera.tempo.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SharePictureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings were already released.
   */
  private SharePictureFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View viewTakePhoto;

  private View viewShare;

  @UiThread
  public SharePictureFragment_ViewBinding(final SharePictureFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or holds a different view type.
    // rootView is bound here as a RelativeLayout, unlike the LinearLayout used by
    // SharePicWithChoiceFragment.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mFrameCameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mFrameCameraPreview'", FrameLayout.class);
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mImageViewPhoto'", ImageView.class);
    target.mViewPreview = Utils.findRequiredViewAsType(source, R.id.view_preview, "field 'mViewPreview'", LinearLayout.class);
    target.mViewTaken = Utils.findRequiredViewAsType(source, R.id.view_taken, "field 'mViewTaken'", RelativeLayout.class);
    target.mViewRequestPermission = Utils.findRequiredViewAsType(source, R.id.view_request_permission, "field 'mViewRequestPermission'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'takePhoto'");
    viewTakePhoto = view;
    // Debounced, so rapid repeated taps call takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share, "method 'share'");
    viewShare = view;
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
    SharePictureFragment target = this.target;
    // A second unbind throws instead of silently running on released bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;
    target.mFrameCameraPreview = null;
    target.mImageViewPhoto = null;
    target.mViewPreview = null;
    target.mViewTaken = null;
    target.mViewRequestPermission = null;
    target.mRootView = null;

    // Detaching the listeners releases their captured reference to the fragment along with the
    // views.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
