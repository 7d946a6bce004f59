/*
 * Connects ChallengeDetailActivity's bound fields and click methods to views under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it where the
 * field has a narrower type, and assigns it to the activity. For each clickable view it keeps the
 * view in a private field and installs a debouncing listener that calls the matching activity
 * method. unbind clears the activity fields and removes those listeners, and it can run only once.
 */
package com.belnera.tempo.modules.challenges;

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

public class ChallengeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private ChallengeDetailActivity target;

  /**
   * Every view that gets a click listener is kept in one of these fields so unbind can remove the
   * listener; views bound only as fields need no entry.
   */
  private View viewBottom;

  private View viewSeeWinners;

  private View viewDownloadPlan;

  private View viewRanking;

  private View viewFaq;

  private View viewRules;

  private View viewGallery;

  @UiThread
  public ChallengeDetailActivity_ViewBinding(ChallengeDetailActivity target) {
    // Without an explicit root the whole window decor view is searched, so this only works after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDetailActivity_ViewBinding(final ChallengeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the quoted field.
    target.mImageViewLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mImageViewLogo'", ImageView.class);
    target.mTextViewSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mTextViewSlogan'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewStats = Utils.findRequiredView(source, R.id.view_stats, "field 'mViewStats'");
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
    target.mViewDetails = Utils.findRequiredView(source, R.id.view_details, "field 'mViewDetails'");
    target.mTextViewGeneralInfo = Utils.findRequiredViewAsType(source, R.id.tv_general_info, "field 'mTextViewGeneralInfo'", TextView.class);
    target.mTextViewDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'mTextViewDates'", TextView.class);
    target.mTextViewTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTextViewTimeLeft'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'mTextViewBottom' and method 'OnBottomTextClicked'");
    target.mTextViewBottom = Utils.castView(view, R.id.tv_bottom, "field 'mTextViewBottom'", TextView.class);
    viewBottom = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open two screens or send two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBottomTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_winners, "field 'mTextViewWinners' and method 'seeWinners'");
    target.mTextViewWinners = Utils.castView(view, R.id.tv_see_winners, "field 'mTextViewWinners'", TextView.class);
    viewSeeWinners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeWinners();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_download_plan, "field 'mViewPlan' and method 'downloadPlan'");
    // mViewPlan is a plain View, so no cast is needed.
    target.mViewPlan = view;
    viewDownloadPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPlan();
      }
    });
    // Click-only views have no activity field; the private field below is the only reference
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.view_ranking, "method 'goToRanking'");
    viewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRanking();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_faq, "method 'seeFaq'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rules, "method 'seeRules'");
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeRules();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_gallery, "method 'goToGallery'");
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.mImageViewLogo = null;
    target.mTextViewSlogan = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mViewStats = null;
    target.mTextViewRank = null;
    target.mTextViewDistance = null;
    target.mViewDetails = null;
    target.mTextViewGeneralInfo = null;
    target.mTextViewDates = null;
    target.mTextViewTimeLeft = null;
    target.mTextViewBottom = null;
    target.mTextViewWinners = null;
    target.mViewPlan = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to
    // target.
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewSeeWinners.setOnClickListener(null);
    viewSeeWinners = null;
    viewDownloadPlan.setOnClickListener(null);
    viewDownloadPlan = null;
    viewRanking.setOnClickListener(null);
    viewRanking = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
  }
}
