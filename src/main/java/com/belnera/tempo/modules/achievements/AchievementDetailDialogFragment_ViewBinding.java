/*
 * Binds AchievementDetailDialogFragment's six view fields to the inflated dialog layout passed as
 * source, which onCreateView does right after inflating, and nulls them again in unbind. No click
 * handlers are set, so unbind has no listener to detach.
 */
package com.belnera.tempo.modules.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AchievementDetailDialogFragment_ViewBinding implements Unbinder {
  private AchievementDetailDialogFragment target;

  @UiThread
  public AchievementDetailDialogFragment_ViewBinding(AchievementDetailDialogFragment target,
      View source) {
    this.target = target;

    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewEarnedPoints = Utils.findRequiredViewAsType(source, R.id.tv_earned_points, "field 'mTextViewEarnedPoints'", TextView.class);
    target.mTextViewAchievedDate = Utils.findRequiredViewAsType(source, R.id.tv_achieved_date, "field 'mTextViewAchievedDate'", TextView.class);
    // Looked up as a plain View with no cast, since the fragment only tints its background.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDetailDialogFragment target = this.target;
    // A repeat unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its view-filling code needs a new
    // binding before it runs again.
    target.mImageViewIcon = null;
    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mTextViewEarnedPoints = null;
    target.mTextViewAchievedDate = null;
    target.mViewContainer = null;
  }
}
