package com.belnera.tempo.modules.rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RestrictionsSimpleFullscreenDialogFragment_ViewBinding implements Unbinder {
  private RestrictionsSimpleFullscreenDialogFragment target;

  private View view2131296885;

  private View view2131296889;

  @UiThread
  public RestrictionsSimpleFullscreenDialogFragment_ViewBinding(
      final RestrictionsSimpleFullscreenDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_body, "field 'mTextViewRestrictions' and method 'copyRestrictions'");
    target.mTextViewRestrictions = Utils.castView(view, R.id.tv_body, "field 'mTextViewRestrictions'", TextView.class);
    view2131296885 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyRestrictions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_action, "method 'dismissDialog'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictionsSimpleFullscreenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewRestrictions = null;

    view2131296885.setOnLongClickListener(null);
    view2131296885 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}
