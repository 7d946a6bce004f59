/*
 * Connects RedemptionDetailActivity to its inflated layout. Each view is looked up by id under the
 * source view and written into the activity's fields, and five views get click listeners that
 * forward to the activity's handlers. Those five views are also kept here so that unbind can
 * detach their listeners. unbind then nulls every field so the activity no longer references its
 * views. The constructor needs the content view to be set already, and unbind may run only once.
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

public class RedemptionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RedemptionDetailActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View rewardImageView;
  private View visitWebsiteView;
  private View bottomActionView;
  private View restrictionsView;
  private View shareView;

  @UiThread
  public RedemptionDetailActivity_ViewBinding(RedemptionDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionDetailActivity_ViewBinding(final RedemptionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_reward, "field 'mImageViewReward' and method 'viewRewardImage'");
    target.mImageViewReward = Utils.castView(view, R.id.iv_reward, "field 'mImageViewReward'", ImageView.class);
    rewardImageView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls viewRewardImage
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRewardImage();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that have no click
    // handler.
    target.mTextViewDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTextViewDiscount'", TextView.class);
    target.mImageViewPromoterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoter_logo, "field 'mImageViewPromoterLogo'", ImageView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_website, "field 'mTextViewVisitWebsite' and method 'goToWebsite'");
    target.mTextViewVisitWebsite = Utils.castView(view, R.id.tv_visit_website, "field 'mTextViewVisitWebsite'", TextView.class);
    visitWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWebsite();
      }
    });
    target.mTextViewPromoterDescription = Utils.findRequiredViewAsType(source, R.id.tv_promoter_description, "field 'mTextViewPromoterDescription'", TextView.class);
    target.mTextViewFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'mTextViewFeatures'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Containers are bound as plain View, so no type check applies.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'mViewNetworkError'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_action, "field 'mTextViewBottom' and method 'onBottomTextClicked'");
    target.mTextViewBottom = Utils.castView(view, R.id.tv_bottom_action, "field 'mTextViewBottom'", TextView.class);
    bottomActionView = view;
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
    target.mTextViewPromoter = Utils.findRequiredViewAsType(source, R.id.tv_promoter, "field 'mTextViewPromoter'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    target.mViewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'mViewAddress'");
    // The restrictions and share views have no field in the activity; they are found only so that
    // listeners can be attached.
    view = Utils.findRequiredView(source, R.id.view_restrictions, "method 'viewRestrictions'");
    restrictionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRestrictions();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'shareReward'");
    shareView = view;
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
    RedemptionDetailActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent; the local copy is used for the rest of the
    // method.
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
    target.mTextViewPromoter = null;
    target.mTextViewAddress = null;
    target.mTextViewDate = null;
    target.mViewAddress = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    rewardImageView.setOnClickListener(null);
    rewardImageView = null;
    visitWebsiteView.setOnClickListener(null);
    visitWebsiteView = null;
    bottomActionView.setOnClickListener(null);
    bottomActionView = null;
    restrictionsView.setOnClickListener(null);
    restrictionsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
