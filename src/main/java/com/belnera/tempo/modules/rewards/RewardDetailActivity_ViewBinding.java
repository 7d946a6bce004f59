/*
 * Connects RewardDetailActivity's annotated fields and click handlers to the views of its layout,
 * and removes that connection on request. The constructor looks up each view by id under a root
 * view and casts it into the matching activity field. For clickable views it also keeps the view
 * in a private field and attaches a listener that calls the activity method. unbind reverses both
 * steps and must run at most once after the constructor.
 */
package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private RewardDetailActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener; two of
   * them belong to views that have no activity field.
   */
  private View viewReward;

  private View viewVisitWebsite;

  private View viewBottomAction;

  private View viewRestrictions;

  private View viewShare;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its description string
    // names the field and method in that error. castView throws if the view isn't of the given
    // class.
    view = Utils.findRequiredView(source, R.id.iv_reward, "field 'mImageViewReward' and method 'viewRewardImage'");
    target.mImageViewReward = Utils.castView(view, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    viewReward = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRewardImage();
      }
    });
    target.mTextViewDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTextViewDiscount'", TextView.class);
    target.mImageViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mImageViewPromoterLogo'", ImageView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_website, "field 'mTextViewVisitWebsite' and method 'goToWebsite'");
    target.mTextViewVisitWebsite = Utils.castView(view, R.id.tv_visit_website, "field 'mTextViewVisitWebsite'", TextView.class);
    viewVisitWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWebsite();
      }
    });
    target.mTextViewPromoterDescription = Utils.findRequiredViewAsType(source, R.id.tv_promoter_description, "field 'mTextViewPromoterDescription'", TextView.class);
    target.mTextViewFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'mTextViewFeatures'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'mViewNetworkError'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_action, "field 'mTextViewBottom' and method 'onBottomTextClicked'");
    target.mTextViewBottom = Utils.castView(view, R.id.tv_bottom_action, "field 'mTextViewBottom'", TextView.class);
    viewBottomAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomTextClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewAvailablePoints = Utils.findRequiredViewAsType(source, R.id.tv_available_points, "field 'mTextViewAvailablePoints'", TextView.class);
    target.mTextViewLabelPoints = Utils.findRequiredViewAsType(source, R.id.tv_label_points, "field 'mTextViewLabelPoints'", TextView.class);
    target.mTextViewStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTextViewStock'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
    target.mTextViewPromoter = Utils.findRequiredViewAsType(source, R.id.tv_promoter, "field 'mTextViewPromoter'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTextViewAddress'", TextView.class);
    target.mViewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress'");
    // The restrictions and share views are bound only for their clicks; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.view_restrictions, "method 'viewRestrictions'");
    viewRestrictions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRestrictions();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'shareReward'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareReward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewReward = null;
    target.mTextViewDiscount = null;
    target.mImageViewPromoterLogo = null;
    target.mTextViewPoints = null;
    target.mTextViewDescription = null;
    target.mTextViewVisitWebsite = null;
    target.mTextViewPromoterDescription = null;
    target.mTextViewFeatures = null;
    target.mProgressBar = null;
    target.mViewContainer = null;
    target.mViewNetworkError = null;
    target.mTextViewBottom = null;
    target.mToolbar = null;
    target.mTextViewAvailablePoints = null;
    target.mTextViewLabelPoints = null;
    target.mTextViewStock = null;
    target.mTextViewLocation = null;
    target.mTextViewPromoter = null;
    target.mTextViewAddress = null;
    target.mViewAddress = null;

    viewReward.setOnClickListener(null);
    viewReward = null;
    viewVisitWebsite.setOnClickListener(null);
    viewVisitWebsite = null;
    viewBottomAction.setOnClickListener(null);
    viewBottomAction = null;
    viewRestrictions.setOnClickListener(null);
    viewRestrictions = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
