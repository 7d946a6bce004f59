/*
 * Produced in ButterKnife's form for SharePicWithChoiceFragment. It finds each annotated view by
 * id and assigns it to the fragment's field, then attaches debounced click listeners that forward
 * to discard, chooseFromGallery, openCamera and share. unbind reverses this: it nulls the fields,
 * detaches the listeners, and refuses a second call.
 */
package com.belnera.tempo.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SharePicWithChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private SharePicWithChoiceFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners, since the
   * fragment itself holds no field for them.
   */
  private View viewDiscard;

  private View viewOpenGalery;

  private View viewOpenCamera;

  private View viewShare;

  @UiThread
  public SharePicWithChoiceFragment_ViewBinding(final SharePicWithChoiceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mCardViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.cardview_placeholder, "field 'mCardViewPlaceholder'", CardView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mImageViewPhoto'", ImageView.class);
    target.mViewChosen = Utils.findRequiredViewAsType(source, R.id.view_chosen, "field 'mViewChosen'", RelativeLayout.class);
    target.mViewChoose = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'mViewChoose'", RelativeLayout.class);
    target.mImageViewCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mImageViewCompanyLogo'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_discard, "method 'discard'");
    viewDiscard = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls discard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discard();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_open_galery, "method 'chooseFromGallery'");
    viewOpenGalery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_open_camera, "method 'openCamera'");
    viewOpenCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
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
    SharePicWithChoiceFragment target = this.target;
    // Guards against a second unbind. The target is read into a local first, so the field can be
    // cleared before any view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mCardViewPlaceholder = null;
    target.mTextViewDistance = null;
    target.mTextViewDuration = null;
    target.mTextViewPace = null;
    target.mImageViewPhoto = null;
    target.mViewChosen = null;
    target.mViewChoose = null;
    target.mImageViewCompanyLogo = null;
    target.mRootView = null;

    // Removing the listeners ends their references to the fragment through the captured target.
    viewDiscard.setOnClickListener(null);
    viewDiscard = null;
    viewOpenGalery.setOnClickListener(null);
    viewOpenGalery = null;
    viewOpenCamera.setOnClickListener(null);
    viewOpenCamera = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
