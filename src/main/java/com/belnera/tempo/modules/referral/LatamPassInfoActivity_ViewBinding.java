/*
 * Wires the benefits link in a LatamPassInfoActivity's view tree to the activity's goToBenefits
 * method, and removes that wiring on unbind. The one-argument constructor searches the whole
 * window, so the activity must have set its content first.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class LatamPassInfoActivity_ViewBinding implements Unbinder {
  private LatamPassInfoActivity target;

  private View mGoToBenefitsView;

  @UiThread
  public LatamPassInfoActivity_ViewBinding(LatamPassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatamPassInfoActivity_ViewBinding(final LatamPassInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_go_to_benefits is absent from source. The description text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_go_to_benefits, "method 'goToBenefits'");
    mGoToBenefitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBenefits();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatamPassInfoActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mGoToBenefitsView.setOnClickListener(null);
    mGoToBenefitsView = null;
  }
}
