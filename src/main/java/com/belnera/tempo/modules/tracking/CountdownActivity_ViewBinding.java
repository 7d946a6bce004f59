/*
 * Binds CountdownActivity's three countdown TextViews by id, and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.belnera.tempo.modules.tracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class CountdownActivity_ViewBinding implements Unbinder {
  private CountdownActivity target;

  @UiThread
  public CountdownActivity_ViewBinding(CountdownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountdownActivity_ViewBinding(CountdownActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or of another type. The quoted field name
    // appears in that error.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTextView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
  }
}
