/*
 * Hooks tv_go_to_desafios in DesafiosExplainedActivity to goToDesafios, and keeps the view so that
 * unbind can detach the listener. No fields are injected; this binding only wires one click.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class DesafiosExplainedActivity_ViewBinding implements Unbinder {

    private DesafiosExplainedActivity target;

    private View viewGoToDesafios;

    @UiThread
    public DesafiosExplainedActivity_ViewBinding(DesafiosExplainedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DesafiosExplainedActivity_ViewBinding(final DesafiosExplainedActivity target, View source) {

        this.target = target;

        View view;
        // Fails with an exception naming goToDesafios if the layout lacks tv_go_to_desafios.
        view = Utils.findRequiredView(source, R.id.tv_go_to_desafios, "method 'goToDesafios'");
        viewGoToDesafios = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToDesafios();
                                    }
                                }

        );
    }

    @Override
    @CallSuper
    public void unbind() {

        // Only the first unbind succeeds; later calls throw because target is already null.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        // Clearing the listener releases the anonymous class, which holds a reference to the
        // activity.
        viewGoToDesafios.setOnClickListener(null);
        viewGoToDesafios = null;


    }
}
