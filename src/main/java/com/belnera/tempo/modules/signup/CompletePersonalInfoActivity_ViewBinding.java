/*
 * Connects CompletePersonalInfoActivity's bound fields to views in its layout and wires two click
 * handlers: the birth-date label calls pickBirthDate, and the save text calls onSaveClicked. Both
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.belnera.tempo.modules.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class CompletePersonalInfoActivity_ViewBinding implements Unbinder {
  private CompletePersonalInfoActivity target;

  /**
   * The birth-date label, kept so that unbind can remove its click listener.
   */
  private View viewDayOfBirth;

  /**
   * The save view. It is assigned to no activity field and is kept here only for listener removal.
   */
  private View viewSave;

  @UiThread
  public CompletePersonalInfoActivity_ViewBinding(CompletePersonalInfoActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePersonalInfoActivity_ViewBinding(final CompletePersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTextViewTop'", TextView.class);
    target.mInputLayoutFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'mInputLayoutFirstName'", TextInputLayout.class);
    target.mInputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'mInputLayoutLastName'", TextInputLayout.class);
    target.mEditTextFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'mEditTextFirstName'", TextInputEditText.class);
    target.mEditTextLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'mEditTextLastName'", TextInputEditText.class);
    target.mSpinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'mSpinnerGender'", Spinner.class);
    // The birth-date label is both a field and a click target, so it is fetched once untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_day_of_birth, "field 'mTextViewDayOfBirth' and method 'pickBirthDate'");
    target.mTextViewDayOfBirth = Utils.castView(view, R.id.tv_day_of_birth, "field 'mTextViewDayOfBirth'", TextView.class);
    viewDayOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBirthDate();
      }
    });
    // Only a click handler is bound to tv_save, so the view needs no cast.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
    viewSave = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap calls
    // onSaveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletePersonalInfoActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewTop = null;
    target.mInputLayoutFirstName = null;
    target.mInputLayoutLastName = null;
    target.mEditTextFirstName = null;
    target.mEditTextLastName = null;
    target.mSpinnerGender = null;
    target.mTextViewDayOfBirth = null;

    // Removing both listeners drops their references to the activity.
    viewDayOfBirth.setOnClickListener(null);
    viewDayOfBirth = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
