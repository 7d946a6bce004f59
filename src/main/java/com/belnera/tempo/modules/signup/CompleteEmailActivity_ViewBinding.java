/*
 * Connects CompleteEmailActivity's fields to views in its layout and sends clicks on the
 * create-account text to the activity's tryRegister. The constructor looks up each view by id and
 * writes it straight into the activity's fields. It keeps the one clickable view so that unbind
 * can detach its listener later. unbind clears those fields and the listener, and it may run only
 * once per binding.
 */
package com.belnera.tempo.modules.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class CompleteEmailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CompleteEmailActivity target;

  /**
   * The create-account view, kept only so that unbind can remove the click listener set on it.
   */
  private View viewCreateAccount;

  @UiThread
  public CompleteEmailActivity_ViewBinding(CompleteEmailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteEmailActivity_ViewBinding(final CompleteEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'mEditFirstName'", TextInputEditText.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'mEditLastName'", TextInputEditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEditEmail'", TextInputEditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'", TextInputEditText.class);
    target.mEditRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'mEditRepeatPassword'", TextInputEditText.class);
    // One lookup serves both the mCreateAccount field and the click handler, so the view is
    // fetched untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_create_account, "field 'mCreateAccount' and method 'tryRegister'");
    target.mCreateAccount = Utils.castView(view, R.id.tv_create_account, "field 'mCreateAccount'", TextView.class);
    viewCreateAccount = view;
    // DebouncingOnClickListener suppresses taps that follow each other in quick succession, so a
    // burst of taps leads to a single tryRegister call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryRegister();
      }
    });
    target.mTextInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'mTextInputFirstName'", TextInputLayout.class);
    target.mTextInputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'mTextInputLastName'", TextInputLayout.class);
    target.mTextInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mTextInputEmail'", TextInputLayout.class);
    target.mTextInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mTextInputPassword'", TextInputLayout.class);
    target.mTextInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mTextInputConfirmPassword'", TextInputLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteEmailActivity target = this.target;
    // A binding can be undone only once. A second call fails here instead of clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFirstName = null;
    target.mEditLastName = null;
    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mEditRepeatPassword = null;
    target.mCreateAccount = null;
    target.mTextInputFirstName = null;
    target.mTextInputLastName = null;
    target.mTextInputEmail = null;
    target.mTextInputPassword = null;
    target.mTextInputConfirmPassword = null;
    target.mToolbar = null;

    // Detaching the listener drops its reference to the activity, so the view no longer holds on
    // to it.
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
  }
}
