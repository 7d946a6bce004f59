/*
 * Fills a RecentAdapter.ViewHolder's four view fields from its item layout and sends taps on the
 * row container to onItemClicked. unbind reverses both steps, so the holder no longer refers to
 * the views and the container no longer has a listener.
 */
package com.belnera.tempo.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public RecentAdapter$ViewHolder_ViewBinding(final RecentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view exists and casts it to the given type. If either step
    // fails, it throws with the field name in the message.
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'mTextViewTimeAgo'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    // The container is looked up only to attach the click listener, and is kept in viewContainer
    // so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onItemClicked'");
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
    // Copies target to a local before clearing the field, so the holder's view fields can still be
    // nulled afterwards.
    RecentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewTimeAgo = null;
    target.mTextViewPoints = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
