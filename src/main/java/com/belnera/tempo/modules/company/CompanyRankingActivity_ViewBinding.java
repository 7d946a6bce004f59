/*
 * Binds CompanyRankingActivity's two tab labels to its fields and routes their clicks to its tab
 * selection methods. The constructor looks up each required view, casts it, stores it in both the
 * activity and this object, and attaches a debouncing click listener. unbind reverses all of this
 * and may run only once.
 */
package com.belnera.tempo.modules.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class CompanyRankingActivity_ViewBinding implements Unbinder {
  private CompanyRankingActivity target;

  private View viewPastSelected;

  private View viewActiveSelected;

  @UiThread
  public CompanyRankingActivity_ViewBinding(CompanyRankingActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyRankingActivity_ViewBinding(final CompanyRankingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with this description, which names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'mTextViewSingle' and method 'pastSelected'");
    target.mTextViewSingle = Utils.castView(view, R.id.tv_single, "field 'mTextViewSingle'", TextView.class);
    viewPastSelected = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap does not
    // run setTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pastSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTextViewArea' and method 'activeSelected'");
    target.mTextViewArea = Utils.castView(view, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    viewActiveSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRankingActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSingle = null;
    target.mTextViewArea = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewPastSelected.setOnClickListener(null);
    viewPastSelected = null;
    viewActiveSelected.setOnClickListener(null);
    viewActiveSelected = null;
  }
}
