/*
 * Wires IDValidationActivity's layout into its fields and click handler. It looks up the ID number
 * field and the type spinner by id, stores them on the target, and routes taps on tv_next to
 * validate() through a debouncing listener. unbind() reverses this once.
 */
package com.belnera.tempo.modules.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class IDValidationActivity_ViewBinding implements Unbinder {

    private IDValidationActivity target;
    private View nextView;

    @UiThread
    public IDValidationActivity_ViewBinding(IDValidationActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDValidationActivity_ViewBinding(final IDValidationActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description if the id is absent or has the wrong view type.
        target.mEditTextIDNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEditTextIDNumber'",
                EditText.class);
        target.mSpinnerIDType = Utils.findRequiredViewAsType(source, R.id.spinner_id_type, "field 'mSpinnerIDType'",
                Spinner.class);

        View view = Utils.findRequiredView(source, R.id.tv_next, "method 'validate'");
        // Kept only so unbind can remove the click listener later.
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.validate();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        IDValidationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind hit the IllegalStateException above.
        this.target = null;

        target.mEditTextIDNumber = null;
        target.mSpinnerIDType = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
