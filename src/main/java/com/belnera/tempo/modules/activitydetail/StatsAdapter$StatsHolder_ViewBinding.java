/*
 * Wires a StatsHolder to its row views. The constructor looks up the four views by id in the given
 * source view and assigns them to the holder's fields, failing if any view is absent or of the
 * wrong type. unbind() clears those fields and drops the holder reference.
 */
package com.belnera.tempo.modules.activitydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class StatsAdapter$StatsHolder_ViewBinding implements Unbinder {
  private StatsAdapter.StatsHolder target;

  @UiThread
  public StatsAdapter$StatsHolder_ViewBinding(StatsAdapter.StatsHolder target, View source) {
    this.target = target;

    target.mTextViewKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTextViewKm'", TextView.class);
    target.mTextViewPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTextViewPace'", TextView.class);
    target.mTextViewAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'mTextViewAltitude'", TextView.class);
    target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.row_container, "field 'mViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsAdapter.StatsHolder target = this.target;
    // Bindings can be cleared only once: a second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewKm = null;
    target.mTextViewPace = null;
    target.mTextViewAltitude = null;
    target.mViewContainer = null;
  }
}
