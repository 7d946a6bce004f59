/*
 * Binds AddCodeSimpleDialogFragment to the view inflated in its onCreateView. It fills
 * mEditTextCode and routes tv_add clicks to addCode, and unbind reverses every step and may be
 * called once.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AddCodeSimpleDialogFragment_ViewBinding implements Unbinder {

    private AddCodeSimpleDialogFragment target;

    private View viewAdd;

    @UiThread
    public AddCodeSimpleDialogFragment_ViewBinding(AddCodeSimpleDialogFragment target, View source) {

        this.target = target;

        View view;
        // This throws if edittext_code is missing or is not an EditText, so a layout change fails
        // at bind time rather than on first use.
        target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'mEditTextCode'",
                EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_add, "method 'addCode'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.addCode();
                                    }
                                }

        );
    }

    @Override
    @CallSuper
    public void unbind() {

        // The target is copied to a local before the field is cleared, so the fragment's own
        // mEditTextCode can still be nulled afterwards.
        AddCodeSimpleDialogFragment target = this.target;
        if(target==null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mEditTextCode = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;


    }
}
