/*
 * Binds InitialTutorialActivity's annotated fields to views found under a root view and routes
 * tv_gotit clicks to gotIt; unbind reverses both. Construction must happen after the activity's
 * content view is set, because every lookup is required and throws if an id is missing.
 */
package com.belnera.tempo.modules.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class InitialTutorialActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private InitialTutorialActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewGotIt;

  @UiThread
  public InitialTutorialActivity_ViewBinding(InitialTutorialActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitialTutorialActivity_ViewBinding(final InitialTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mImageViewIndicator0 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_0, "field 'mImageViewIndicator0'", ImageView.class);
    target.mImageViewIndicator1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_1, "field 'mImageViewIndicator1'", ImageView.class);
    target.mImageViewIndicator2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_2, "field 'mImageViewIndicator2'", ImageView.class);
    target.mImageViewIndicator3 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_3, "field 'mImageViewIndicator3'", ImageView.class);
    target.mViewIndicators = Utils.findRequiredView(source, R.id.view_indicators, "field 'mViewIndicators'");
    // tv_gotit is looked up once and then cast, because the same view backs both the field and the
    // click handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_gotit, "field 'mTextViewGotIt' and method 'gotIt'");
    target.mTextViewGotIt = Utils.castView(view, R.id.tv_gotit, "field 'mTextViewGotIt'", TextView.class);
    viewGotIt = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls gotIt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotIt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitialTutorialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImageViewIndicator0 = null;
    target.mImageViewIndicator1 = null;
    target.mImageViewIndicator2 = null;
    target.mImageViewIndicator3 = null;
    target.mViewIndicators = null;
    target.mTextViewGotIt = null;

    // Clearing the listener drops the handler's reference to the activity.
    viewGotIt.setOnClickListener(null);
    viewGotIt = null;
  }
}
