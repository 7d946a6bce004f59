/*
 * Binds the recovery activity's id number field and id type spinner into its fields, and routes
 * clicks on the recover view to recoverPw. Each lookup throws if its id is absent, naming the
 * field or method in the message. unbind clears all of these, and a second call throws.
 */
package com.belnera.tempo.modules.passwordrecovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class PwRecoveryActivity_ViewBinding implements Unbinder {
  private PwRecoveryActivity target;

  private View tvRecover;

  @UiThread
  public PwRecoveryActivity_ViewBinding(PwRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwRecoveryActivity_ViewBinding(final PwRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // The views must exist with the expected types, EditText and Spinner, so a missing or mistyped
    // view fails here rather than later.
    target.mEditTextIDNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEditTextIDNumber'", EditText.class);
    target.mSpinnerIDType = Utils.findRequiredViewAsType(source, R.id.spinner_id_type, "field 'mSpinnerIDType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_recover, "method 'recoverPw'");
    tvRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recoverPw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the activity's view fields
    // can still be nulled below.
    PwRecoveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextIDNumber = null;
    target.mSpinnerIDType = null;

    // Removing the listener stops a later click from calling recoverPw on the released activity.
    tvRecover.setOnClickListener(null);
    tvRecover = null;
  }
}
