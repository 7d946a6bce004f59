/*
 * Connects AchievementDetailActivity's annotated view fields to the views in its content, forwards
 * clicks on the start button to startWorkout, and clears all of it in unbind. The one-argument
 * constructor searches the window's decor view, so it needs setContentView to have run first,
 * which is the order onCreate uses before ButterKnife.bind(this). Every lookup is required, so a
 * layout missing one of these ids fails at bind time rather than leaving a field null.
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

public class AchievementDetailActivity_ViewBinding implements Unbinder {
  private AchievementDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from this same view.
   */
  private View viewStartActivity;

  @UiThread
  public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementDetailActivity_ViewBinding(final AchievementDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewEarnedPoints = Utils.findRequiredViewAsType(source, R.id.tv_earned_points, "field 'mTextViewEarnedPoints'", TextView.class);
    target.mTextViewAchievedDate = Utils.findRequiredViewAsType(source, R.id.tv_achieved_date, "field 'mTextViewAchievedDate'", TextView.class);
    target.mTextViewTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTextViewTitle2'", TextView.class);
    target.mTextViewDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description_2, "field 'mTextViewDescription2'", TextView.class);
    target.mTextViewEarnedPoints2 = Utils.findRequiredViewAsType(source, R.id.tv_earned_points_2, "field 'mTextViewEarnedPoints2'", TextView.class);
    target.mTextViewAchievedDate2 = Utils.findRequiredViewAsType(source, R.id.tv_achieved_date_2, "field 'mTextViewAchievedDate2'", TextView.class);
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'mViewOverlay'");
    target.mImageViewLocked = Utils.findRequiredViewAsType(source, R.id.iv_locked, "field 'mImageViewLocked'", ImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_activity, "field 'mTextViewStartActivity' and method 'startWorkout'");
    target.mTextViewStartActivity = Utils.castView(view, R.id.tv_start_activity, "field 'mTextViewStartActivity'", TextView.class);
    viewStartActivity = view;
    // The debouncing listener drops a second tap that comes before it resets, so startWorkout is
    // not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewIcon = null;
    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mTextViewEarnedPoints = null;
    target.mTextViewAchievedDate = null;
    target.mTextViewTitle2 = null;
    target.mTextViewDescription2 = null;
    target.mTextViewEarnedPoints2 = null;
    target.mTextViewAchievedDate2 = null;
    target.mViewContainer = null;
    target.mViewOverlay = null;
    target.mImageViewLocked = null;
    target.mTextViewStartActivity = null;

    // The listener captures target, so removing it also drops the button's reference to the
    // activity.
    viewStartActivity.setOnClickListener(null);
    viewStartActivity = null;
  }
}
