/*
 * Links the dialog's two option views to takePhotoClicked and openGallery through debounced click
 * listeners, with no view fields to fill; unbind removes both listeners.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ChoosePictureSourceDialogFragment_ViewBinding implements Unbinder {
  private ChoosePictureSourceDialogFragment target;

  private View viewTakePhoto;

  private View viewOpenGallery;

  @UiThread
  public ChoosePictureSourceDialogFragment_ViewBinding(final ChoosePictureSourceDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks this view, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.view_take_photo, "method 'takePhotoClicked'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_open_gallery, "method 'openGallery'");
    viewOpenGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail here rather than reach the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewOpenGallery.setOnClickListener(null);
    viewOpenGallery = null;
  }
}
