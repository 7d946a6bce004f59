/*
 * Connects RankingFragment's annotated fields and click handlers to the views of its layout, and
 * disconnects them again in unbind. The constructor finds each required view by id and casts it to
 * the field's type. It also sets debouncing click listeners on tv_all, tv_friends, tv_retry and
 * view_go_to_search, which call allClicked, friendsClicked, retry and goToSearch. These four
 * clickable views are kept in fields so that unbind can remove their listeners after nulling the
 * fragment's view fields. The stored fragment reference marks the binding as live, so unbind works
 * only once.
 */
package com.belnera.tempo.modules.community.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Clickable views are held so that unbind can clear their listeners. viewRetry and
   * viewGoToSearch back no fragment field.
   */
  private View viewAll;

  private View viewFriends;

  private View viewRetry;

  private View viewGoToSearch;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the description string
    // names the field in that exception.
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
    target.mTextViewPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTextViewPoints'", TextView.class);
    target.mTextViewKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTextViewKm'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_all serves as both a field and a click target, so a single lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTextViewAll' and method 'allClicked'");
    target.mTextViewAll = Utils.castView(view, R.id.tv_all, "field 'mTextViewAll'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friends, "field 'mTextViewFriends' and method 'friendsClicked'");
    target.mTextViewFriends = Utils.castView(view, R.id.tv_friends, "field 'mTextViewFriends'", TextView.class);
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendsClicked();
      }
    });
    target.mTextViewMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTextViewMonth'", TextView.class);
    // These are plain View fields, so no cast is needed and findRequiredView is enough.
    target.mViewEmptyState = Utils.findRequiredView(source, R.id.view_empty_state, "field 'mViewEmptyState'");
    target.mViewNetworkError = Utils.findRequiredView(source, R.id.view_network_error, "field 'mViewNetworkError'");
    // tv_retry has only a handler and no field, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'retry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_go_to_search, "method 'goToSearch'");
    viewGoToSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // Clearing target right after this check makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewProfile = null;
    target.mTextViewRank = null;
    target.mTextViewName = null;
    target.mTextViewLocation = null;
    target.mTextViewPoints = null;
    target.mTextViewKm = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextViewAll = null;
    target.mTextViewFriends = null;
    target.mTextViewMonth = null;
    target.mViewEmptyState = null;
    target.mViewNetworkError = null;

    // Removing the listeners means the views no longer hold callbacks into the fragment.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewGoToSearch.setOnClickListener(null);
    viewGoToSearch = null;
  }
}
