/*
 * Connects a DesafioAdapter.ViewHolder to its item layout. The constructor looks up each required
 * view by id, stores it in the holder's matching field, and puts a debounced click listener on the
 * container that calls onChallengeCLicked. unbind reverses this by clearing the holder's fields
 * and the listener. It can run only once per binding.
 */
package com.belnera.tempo.modules.events.desafios;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class DesafioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesafioAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewContainer;

  @UiThread
  public DesafioAdapter$ViewHolder_ViewBinding(DesafioAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mImageViewBanner'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    target.mImageViewActivityType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'mImageViewActivityType'", ImageView.class);
    target.mTextViewRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered_tag, "field 'mTextViewRegistered'", TextView.class);
    target.mViewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'mViewOverlay'");
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onChallengeCLicked'");
    viewContainer = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // quick double tap triggers one detail launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeCLicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesafioAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBanner = null;
    target.mTextViewTitle = null;
    target.mTextViewDate = null;
    target.mImageViewActivityType = null;
    target.mTextViewRegistered = null;
    target.mViewOverlay = null;
    target.mCardView = null;

    // The listener is removed before the reference is dropped, so the container no longer calls
    // into the released holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
