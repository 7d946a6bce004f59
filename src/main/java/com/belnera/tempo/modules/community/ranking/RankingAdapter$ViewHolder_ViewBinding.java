/*
 * Connects one ranking row's child views to its RankingAdapter.ViewHolder and later disconnects
 * them. The constructor looks up each required child by id, assigns it to the holder's field, and
 * puts a click listener on the row container that calls goToProfile. unbind undoes both steps. The
 * stored target reference marks the binding as live, so unbind works only once.
 */
package com.belnera.tempo.modules.community.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.ViewHolder target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View viewContainer;

  @UiThread
  public RankingAdapter$ViewHolder_ViewBinding(final RankingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the description string
    // names the field in that exception.
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewKms = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTextViewKms'", TextView.class);
    // The description names the method instead of a field, because view_container has no field in
    // the holder and serves only as the click target.
    view = Utils.findRequiredView(source, R.id.view_container, "method 'goToProfile'");
    viewContainer = view;
    // A debouncing listener drops rapid repeat clicks before they reach goToProfile.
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
    RankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.mTextViewRank = null;
    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewLocation = null;
    target.mTextViewPoints = null;
    target.mTextViewKms = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
