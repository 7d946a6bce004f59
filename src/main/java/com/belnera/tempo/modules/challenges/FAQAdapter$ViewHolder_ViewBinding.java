/*
 * Binds a FAQAdapter.ViewHolder to its row views: the question text, which also gets a debounced
 * click listener calling toggleView, plus the answer text and the expandable layout. unbind nulls
 * those fields, removes the listener and throws if it is called twice.
 */
package com.belnera.tempo.modules.challenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.belnera.tempo.R;

public class FAQAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the question's click listener after target is cleared.
   */
  private View viewQuestion;

  @UiThread
  public FAQAdapter$ViewHolder_ViewBinding(final FAQAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The question view backs both a field and a click binding, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTextViewQuestion' and method 'toggleView'");
    target.mTextViewQuestion = Utils.castView(view, R.id.tv_question, "field 'mTextViewQuestion'", TextView.class);
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleView();
      }
    });
    target.mTextViewAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTextViewAnswer'", TextView.class);
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'mExpandableLayout'", ExpandableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewQuestion = null;
    target.mTextViewAnswer = null;
    target.mExpandableLayout = null;

    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
