/*
 * Connects AboutActivity to its inflated views. The constructor fills the toolbar and two text
 * view fields and attaches click listeners on five rows that call the activity's handler methods.
 * It keeps its own reference to each clickable view so that unbind can remove those listeners and
 * clear every field it set. unbind may run only once; a second call throws.
 */
package com.belnera.tempo.modules.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  private AboutActivity target;

  private View viewVersion;
  private View viewAboutBelnera;
  private View viewRate;
  private View viewTermsOfUse;
  private View viewPrivacyPolicy;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the ID is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextViewVersion'", TextView.class);
    target.mTextViewVersionStatus = Utils.findRequiredViewAsType(source, R.id.tv_version_status, "field 'mTextViewVersionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_version, "method 'update'");
    // The shared local is reused for each row, so each view is also copied into its own field here
    // for unbind to reach later.
    viewVersion = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about_belnera, "method 'goToAbout'");
    viewAboutBelnera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rate, "method 'rateThisApp'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateThisApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_terms_of_use, "method 'goToTermsOfUse'");
    viewTermsOfUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTermsOfUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_policy, "method 'goToPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewVersion = null;
    target.mTextViewVersionStatus = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewAboutBelnera.setOnClickListener(null);
    viewAboutBelnera = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewTermsOfUse.setOnClickListener(null);
    viewTermsOfUse = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
