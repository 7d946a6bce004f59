/*
 * Looks up each view field of a RankingFragment in its inflated layout, and connects the search
 * icon and the three gender buttons to the fragment's click handlers. Every lookup is required, so
 * a layout missing any of these ids fails at bind time with the quoted description. unbind nulls
 * the fields and removes the four listeners. It keeps the clicked views in their own fields
 * because target is cleared first. A second unbind call throws.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;

    /**
     * One reference per view that gets a click listener, so unbind can detach those listeners
     * after target is cleared.
     */
    private View viewSearchIcon;
    private View viewMen;
    private View viewWomen;
    private View viewAll;

    @UiThread
    public RankingFragment_ViewBinding(final RankingFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditTextSearch'", EditText.class);
        // For a view that is both a field and a click target, the view is found once and cast to
        // the field's type with castView, and the listener goes on the same instance.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mImageViewSearch' and method 'onSearchIconClicked'");
        target.mImageViewSearch = Utils.castView(view, R.id.iv_search, "field 'mImageViewSearch'", ImageView.class);
        viewSearchIcon = view;
        // The debouncing listener ignores rapid repeat taps, so one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchIconClicked();
            }
        });
        // Kept as a plain View, so no cast is needed.
        target.mViewFilters = Utils.findRequiredView(source, R.id.view_filters, "field 'mViewFilters'");
        view = Utils.findRequiredView(source, R.id.tv_men, "field 'mTextViewMen' and method 'onMenSelected'");
        target.mTextViewMen = Utils.castView(view, R.id.tv_men, "field 'mTextViewMen'", TextView.class);
        viewMen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_women, "field 'mTextViewWomen' and method 'onWomenSelected'");
        target.mTextViewWomen = Utils.castView(view, R.id.tv_women, "field 'mTextViewWomen'", TextView.class);
        viewWomen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWomenSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTextViewAll' and method 'onAllSelected'");
        target.mTextViewAll = Utils.castView(view, R.id.tv_all, "field 'mTextViewAll'", TextView.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllSelected();
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind call fail on the check
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.mEditTextSearch = null;
        target.mImageViewSearch = null;
        target.mViewFilters = null;
        target.mTextViewMen = null;
        target.mTextViewWomen = null;
        target.mTextViewAll = null;
        target.mSwipeRefreshLayout = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding it after unbind.
        viewSearchIcon.setOnClickListener(null);
        viewSearchIcon = null;
        viewMen.setOnClickListener(null);
        viewMen = null;
        viewWomen.setOnClickListener(null);
        viewWomen = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
