/*
 * Connects HelpActivity to its layout: it fills the toolbar and FAQ fields and attaches click
 * listeners on four rows that call goToFaq, goToWhatsapp, goToEmail and goToAbout. The FAQ row is
 * both an activity field and a click target, so unbind clears it in both places. unbind may run
 * only once; a second call throws.
 */
package com.belnera.tempo.modules.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View viewFaq;
  private View viewWhatsapp;
  private View viewEmail;
  private View viewAbout;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method, so an error for a missing ID mentions
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.layout_faq, "field 'mViewFAQ' and method 'goToFaq'");
    target.mViewFAQ = view;
    // The same view is stored on the activity and here; only this copy is used to remove the
    // listener during unbind.
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_whatsapp, "method 'goToWhatsapp'");
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email, "method 'goToEmail'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'goToAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAbout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewFAQ = null;

    // Removing the listeners stops the rows from keeping the activity reachable after unbinding.
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
