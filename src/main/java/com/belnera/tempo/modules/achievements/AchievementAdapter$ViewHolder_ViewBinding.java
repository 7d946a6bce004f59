/*
 * Wires an achievement list row's views into its AchievementAdapter.ViewHolder, routes taps on the
 * row container to goToDetail, and undoes both in unbind. The constructor needs the inflated row
 * layout, because every lookup is required. unbind may run only once; after it the holder's view
 * fields are null.
 */
package com.belnera.tempo.modules.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AchievementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AchievementAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener, because the container is not a field on the
   * holder.
   */
  private View viewContainer;

  @UiThread
  public AchievementAdapter$ViewHolder_ViewBinding(final AchievementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mViewLocked = Utils.findRequiredView(source, R.id.view_locked, "field 'mViewLocked'");
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToDetail'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewIcon = null;
    target.mTextViewTitle = null;
    target.mViewLocked = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
