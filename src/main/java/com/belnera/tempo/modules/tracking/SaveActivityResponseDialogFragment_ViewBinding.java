/*
 * Connects SaveActivityResponseDialogFragment to its inflated layout. The constructor looks up
 * each view the fragment annotates, assigns it to the fragment's fields and attaches click
 * listeners that call close, goToAchievements and goToRules. unbind reverses this by clearing the
 * fields and listeners so the view tree is no longer referenced, and it may run only once per
 * binding.
 */
package com.belnera.tempo.modules.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class SaveActivityResponseDialogFragment_ViewBinding implements Unbinder {
  private SaveActivityResponseDialogFragment target;

  /**
   * The click targets are kept so that unbind can detach their listeners.
   */
  private View viewOk;

  private View viewViewAchievements;

  private View viewViewRules;

  @UiThread
  public SaveActivityResponseDialogFragment_ViewBinding(final SaveActivityResponseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted string names the field or method in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTextViewBody'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mViewPoints = Utils.findRequiredView(source, R.id.view_points, "field 'mViewPoints'");
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'close'");
    viewOk = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the listener is re-enabled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_achievements, "method 'goToAchievements'");
    viewViewAchievements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAchievements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_rules, "method 'goToRules'");
    viewViewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveActivityResponseDialogFragment target = this.target;
    // A null target means unbind already ran, and calling it a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextViewTitle = null;
    target.mTextViewBody = null;
    target.mTextViewPoints = null;
    target.mViewPoints = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewViewAchievements.setOnClickListener(null);
    viewViewAchievements = null;
    viewViewRules.setOnClickListener(null);
    viewViewRules = null;
  }
}
