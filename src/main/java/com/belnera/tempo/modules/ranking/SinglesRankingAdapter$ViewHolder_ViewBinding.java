/*
 * Connects a SinglesRankingAdapter.ViewHolder to the views of one ranking row. The constructor
 * looks up each view by id, stores it in the holder's fields, and registers a click on the row
 * container that calls goToProfile. unbind undoes all of this and may be called only once.
 */
package com.belnera.tempo.modules.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SinglesRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SinglesRankingAdapter.ViewHolder target;

  private View viewContainer;

  @UiThread
  public SinglesRankingAdapter$ViewHolder_ViewBinding(SinglesRankingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row layout or if the view has a
    // different type.
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTextViewArea'", TextView.class);
    target.mTextViewValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTextViewValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer' and method 'goToProfile'");
    target.mViewContainer = view;
    viewContainer = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // passing the tap on to goToProfile.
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
    SinglesRankingAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewRank = null;
    target.mImageViewProfile = null;
    target.mTextViewName = null;
    target.mTextViewArea = null;
    target.mTextViewValue = null;
    target.mViewContainer = null;

    // The listener is removed so that the container no longer calls into the cleared holder.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
