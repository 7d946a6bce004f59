/*
 * Connects a RankingHolder's view fields to the views in one inflated ranking row, and sends
 * clicks on the row container to the holder's onItemClicked. The constructor runs once per holder,
 * with the row view as source. unbind later nulls the same fields and detaches the listener.
 * unbind works only once, because a second call finds the target already cleared and throws.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingAdapter$RankingHolder_ViewBinding implements Unbinder {
    private RankingAdapter.RankingHolder target;

    /**
     * Kept here because unbind clears target first and still has to remove the click listener from
     * this view.
     */
    private View viewContainer;

    @UiThread
    public RankingAdapter$RankingHolder_ViewBinding(final RankingAdapter.RankingHolder target, View source) {
        this.target = target;

        View view;
        target.mTextViewRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTextViewRank'", TextView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextViewDistance'", TextView.class);
        target.mImageViewProfilePic = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mImageViewProfilePic'", CircleImageView.class);
        target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTextViewLocation'", TextView.class);
        // findRequiredView fails at bind time, quoting this description, if the row layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.view_container, "method 'onItemClicked'");
        viewContainer = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap reaches
        // onItemClicked once.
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
        RankingAdapter.RankingHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above and
        // throw.
        this.target = null;

        target.mTextViewRank = null;
        target.mTextViewName = null;
        target.mTextViewDistance = null;
        target.mImageViewProfilePic = null;
        target.mTextViewLocation = null;

        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
