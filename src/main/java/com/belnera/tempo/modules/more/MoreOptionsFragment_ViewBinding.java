/*
 * Connects MoreOptionsFragment to its inflated layout. The constructor looks up three views into
 * the fragment's fields and gives each of five rows a click listener that forwards to the matching
 * go-to method. Each clickable row is also kept in its own field so that unbind can detach its
 * listener later. The constructor must run on the UI thread against the fragment's root view.
 * unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.belnera.tempo.modules.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class MoreOptionsFragment_ViewBinding implements Unbinder {
  private MoreOptionsFragment target;

  private View viewInitialTutorial;

  private View viewReminders;

  private View viewSettings;

  private View viewHowToEarnPoints;

  private View viewHelp;

  @UiThread
  public MoreOptionsFragment_ViewBinding(final MoreOptionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field or method when the id is missing from
    // the layout, so the layout must contain every id used here.
    target.mRootView = Utils.findRequiredView(source, R.id.view_root, "field 'mRootView'");
    target.mImageViewCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mImageViewCompanyLogo'", ImageView.class);
    target.mViewLogoBg = Utils.findRequiredView(source, R.id.view_logo_bg, "field 'mViewLogoBg'");
    view = Utils.findRequiredView(source, R.id.view_initial_tutorial, "method 'goToTutorial'");
    viewInitialTutorial = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reminders, "method 'goToReminders'");
    viewReminders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToReminders();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_settings, "method 'goToSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_how_to_earn_points, "method 'goToChallenges'");
    viewHowToEarnPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChallenges();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_help, "method 'goToHelp'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOptionsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageViewCompanyLogo = null;
    target.mViewLogoBg = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the row
    // views no longer hold on to it.
    viewInitialTutorial.setOnClickListener(null);
    viewInitialTutorial = null;
    viewReminders.setOnClickListener(null);
    viewReminders = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewHowToEarnPoints.setOnClickListener(null);
    viewHowToEarnPoints = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
