/*
 * Binds ProfilePictureActivity's picture, progress bar, edit icon and save text to its fields. It
 * wires the edit icon to chanegeProfilePic and the save text to savePic through debouncing click
 * listeners. The one-argument constructor binds against the activity's decor view. unbind clears
 * the four fields and removes both listeners, and it may run only once.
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

public class ProfilePictureActivity_ViewBinding implements Unbinder {
  private ProfilePictureActivity target;

  private View viewEdit;

  private View viewSave;

  @UiThread
  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target) {
    // Binding against the decor view finds the ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilePictureActivity_ViewBinding(final ProfilePictureActivity target, View source) {
    this.target = target;

    View view;
    target.mImageViewPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mImageViewPicture'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // A single lookup serves both the field and the click method, and the text names both in the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mImageViewEdit' and method 'chanegeProfilePic'");
    target.mImageViewEdit = Utils.castView(view, R.id.iv_edit, "field 'mImageViewEdit'", ImageView.class);
    viewEdit = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap opens the chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chanegeProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTextViewSave' and method 'savePic'");
    target.mTextViewSave = Utils.castView(view, R.id.tv_save, "field 'mTextViewSave'", TextView.class);
    viewSave = view;
    // The same debouncing guards save, so a double tap can't start savePic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields are cleared on the same instance after this.target is
    // set to null; a second unbind then throws.
    ProfilePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPicture = null;
    target.mProgressBar = null;
    target.mImageViewEdit = null;
    target.mTextViewSave = null;

    // Removing the listeners means a click after unbind can't call into the released activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
