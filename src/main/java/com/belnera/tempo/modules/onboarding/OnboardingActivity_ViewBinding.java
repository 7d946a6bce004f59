/*
 * Wires the onboarding activity's login and register views to its goToLogin and goToRegister
 * methods, and undoes that wiring on unbind. The view references are kept in fields only so unbind
 * can remove their listeners. unbind may run once: a second call finds target null and throws.
 */
package com.belnera.tempo.modules.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View tvLogin;

  private View tvRegister;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Looks views up from the activity window's decor view, so the layout must already be set or
    // findRequiredView fails on the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'goToLogin'");
    tvLogin = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap does not call goToLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'goToRegister'");
    tvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLogin.setOnClickListener(null);
    tvLogin = null;
    tvRegister.setOnClickListener(null);
    tvRegister = null;
  }
}
