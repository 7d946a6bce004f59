package com.belnera.tempo.modules.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a WinnerAdapter.ViewHolder's fields and click handler to the views of its row and can undo
 * that binding once. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type; unbind clears the fields and the listener and throws if called a second time.
 */
public class WinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WinnerAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public WinnerAdapter$ViewHolder_ViewBinding(final WinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTextViewPrize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToProfile'");
    viewContainer = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap opens the
    // profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewPrize = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
