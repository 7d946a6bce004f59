/*
 * Attaches a NotificationHolder to its row view. It finds the image view and the two text views
 * into the holder's fields, and sets a debouncing click listener on the row container that calls
 * onItemClicked. viewContainer keeps that container so unbind can remove the listener. unbind
 * clears everything once and throws if called again. Every id must exist in the row layout, or the
 * lookup throws naming the missing field or method.
 */
package com.belnera.tempo.modules.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  private View viewContainer;

  @UiThread
  public NotificationAdapter$NotificationHolder_ViewBinding(final NotificationAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageViewPic = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageViewPic'", CircleImageView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTextViewMessage'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onItemClicked'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPic = null;
    target.mTextViewMessage = null;
    target.mTextViewDate = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
