/*
 * Connects ChallengeMoreInfoActivity's annotated fields and click handlers to views. The
 * constructor looks up each required id in the source view, checks its type, assigns it to the
 * activity field, and attaches debounced click listeners to the two prize arrows. unbind reverses
 * all of this and may run only once.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ChallengeMoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private ChallengeMoreInfoActivity target;

  /**
   * The arrow views are kept so unbind can remove their click listeners.
   */
  private View viewPrizeLeft;

  private View viewPrizeRight;

  @UiThread
  public ChallengeMoreInfoActivity_ViewBinding(ChallengeMoreInfoActivity target) {
    // With one argument, the window's decor view is the search root, so ids anywhere in the
    // activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeMoreInfoActivity_ViewBinding(final ChallengeMoreInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mImageviewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageviewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mTextViewSlogan'", TextView.class);
    target.mTextViewLongDescription = Utils.findRequiredViewAsType(source, R.id.tv_long_description, "field 'mTextViewLongDescription'", TextView.class);
    target.mTextViewRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mTextViewRules'", TextView.class);
    target.mTextViewAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tv_additional_info, "field 'mTextViewAdditionalInfo'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mImageViewPrize'", ImageView.class);
    target.mTextViewLabelInfo = Utils.findRequiredViewAsType(source, R.id.tv_label_more_info, "field 'mTextViewLabelInfo'", TextView.class);
    // The divider is bound as a plain View, so no type cast is checked.
    target.mViewDivInfo = Utils.findRequiredView(source, R.id.view_div_more_info, "field 'mViewDivInfo'");
    view = Utils.findRequiredView(source, R.id.iv_prize_left, "method 'onLeftArrowClicked'");
    viewPrizeLeft = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // step the prize index twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prize_right, "method 'onRightArrowClicked'");
    viewPrizeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeMoreInfoActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    target.mImageviewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewSlogan = null;
    target.mTextViewLongDescription = null;
    target.mTextViewRules = null;
    target.mTextViewAdditionalInfo = null;
    target.mToolbar = null;
    target.mImageViewPrize = null;
    target.mTextViewLabelInfo = null;
    target.mViewDivInfo = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewPrizeLeft.setOnClickListener(null);
    viewPrizeLeft = null;
    viewPrizeRight.setOnClickListener(null);
    viewPrizeRight = null;
  }
}
