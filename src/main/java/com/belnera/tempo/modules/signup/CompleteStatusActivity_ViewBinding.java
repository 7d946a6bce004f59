/*
 * Links CompleteStatusActivity's annotated fields and click methods to the views in its layout,
 * and undoes that link on unbind. The constructor looks up each id under the given root view,
 * casts it to the field's type and assigns it to the activity. For clickable ids it also keeps the
 * view and installs a listener that calls the matching handler. unbind nulls the activity's view
 * fields, removes every listener and drops its own references, so it can succeed only once.
 */
package com.belnera.tempo.modules.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteStatusActivity_ViewBinding implements Unbinder {
  private CompleteStatusActivity target;

  private View viewYes;
  private View viewNo;
  private View viewOneToTwo;
  private View viewThreeToFive;
  private View viewFiveToSeven;
  private View viewLow;
  private View viewMid;
  private View viewHigh;
  private View viewSave;

  @UiThread
  public CompleteStatusActivity_ViewBinding(CompleteStatusActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteStatusActivity_ViewBinding(final CompleteStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under the root, and the description string
    // names the field and method in that error. castView fails the same way when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mTextViewYes' and method 'onYesClicked'");
    target.mTextViewYes = Utils.castView(view, R.id.tv_yes, "field 'mTextViewYes'", TextView.class);
    // The view is kept in a field so unbind can later detach its listener.
    viewYes = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until the
    // current one has been handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'mTextViewNo' and method 'onNoClicked'");
    target.mTextViewNo = Utils.castView(view, R.id.tv_no, "field 'mTextViewNo'", TextView.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_two, "field 'mTextViewOneToTwo' and method 'onOneToTwoClicked'");
    target.mTextViewOneToTwo = Utils.castView(view, R.id.tv_one_two, "field 'mTextViewOneToTwo'", TextView.class);
    viewOneToTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneToTwoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_five, "field 'mTextViewThreeToFive' and method 'onThreeToFiveClicked'");
    target.mTextViewThreeToFive = Utils.castView(view, R.id.tv_three_five, "field 'mTextViewThreeToFive'", TextView.class);
    viewThreeToFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeToFiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_seven, "field 'mTextViewFiveToSeven' and method 'onFiveToSeveneClicked'");
    target.mTextViewFiveToSeven = Utils.castView(view, R.id.tv_five_seven, "field 'mTextViewFiveToSeven'", TextView.class);
    viewFiveToSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveToSeveneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_low, "field 'mTextViewLow' and method 'onLowClicked'");
    target.mTextViewLow = Utils.castView(view, R.id.tv_low, "field 'mTextViewLow'", TextView.class);
    viewLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid, "field 'mTextViewMid' and method 'onMidClicked'");
    target.mTextViewMid = Utils.castView(view, R.id.tv_mid, "field 'mTextViewMid'", TextView.class);
    viewMid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMidClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'mTextViewHigh' and method 'onHighClicked'");
    target.mTextViewHigh = Utils.castView(view, R.id.tv_high, "field 'mTextViewHigh'", TextView.class);
    viewHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighClicked();
      }
    });
    // These three views get no click handler, so they are only looked up and assigned, with no
    // view kept here.
    target.mViewPartTwo = Utils.findRequiredView(source, R.id.view_part_two, "field 'mViewPartTwo'");
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    // The save button has a handler but no field in the activity, so only its listener and the
    // viewSave reference are set.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteStatusActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewYes = null;
    target.mTextViewNo = null;
    target.mTextViewOneToTwo = null;
    target.mTextViewThreeToFive = null;
    target.mTextViewFiveToSeven = null;
    target.mTextViewLow = null;
    target.mTextViewMid = null;
    target.mTextViewHigh = null;
    target.mViewPartTwo = null;
    target.mTextViewTitle = null;
    target.mImageViewProfile = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewOneToTwo.setOnClickListener(null);
    viewOneToTwo = null;
    viewThreeToFive.setOnClickListener(null);
    viewThreeToFive = null;
    viewFiveToSeven.setOnClickListener(null);
    viewFiveToSeven = null;
    viewLow.setOnClickListener(null);
    viewLow = null;
    viewMid.setOnClickListener(null);
    viewMid = null;
    viewHigh.setOnClickListener(null);
    viewHigh = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
