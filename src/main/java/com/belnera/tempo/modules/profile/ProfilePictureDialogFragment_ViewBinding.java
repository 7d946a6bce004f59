/*
 * Connects the dialog's views and click handlers to the fields and methods of a
 * ProfilePictureDialogFragment, and disconnects them again. The constructor looks up each required
 * view in the inflated layout and fails if one is missing or has the wrong type. The edit and save
 * views get debounced listeners that call the fragment's methods. unbind nulls the fields and
 * removes the listeners, and calling it a second time throws.
 */
package com.belnera.tempo.modules.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ProfilePictureDialogFragment_ViewBinding implements Unbinder {
  private ProfilePictureDialogFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View ivEditView;
  private View tvSaveView;

  @UiThread
  public ProfilePictureDialogFragment_ViewBinding(final ProfilePictureDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mImageViewPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mImageViewEdit' and method 'chanegeProfilePic'");
    target.mImageViewEdit = Utils.castView(view, R.id.iv_edit, "field 'mImageViewEdit'", ImageView.class);
    ivEditView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chanegeProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTextViewSave' and method 'savePic'");
    target.mTextViewSave = Utils.castView(view, R.id.tv_save, "field 'mTextViewSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePic();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePictureDialogFragment target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPicture = null;
    target.mImageViewEdit = null;
    target.mTextViewSave = null;
    target.mProgressBar = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
