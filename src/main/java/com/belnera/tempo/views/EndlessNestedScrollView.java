/*
 * A NestedScrollView that passes every scroll change to an optional scroll listener. It also fires
 * an end-reached callback when the bottom edge of its last child lines up exactly with the bottom
 * of the visible area. Either listener can be registered through its setter or left null.
 */
package com.belnera.tempo.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.belnera.tempo.interfaces.EndlessScrollListener;

public class EndlessNestedScrollView extends NestedScrollView {
    private final static String TAG = EndlessNestedScrollView.class.getSimpleName();

    private EndlessScrollListener endlessScrollListener = null;

    private OnEndReachedListener onEndReachedListener = null;

    public EndlessNestedScrollView(Context context) {
        super(context);
    }

    public EndlessNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(final EndlessScrollListener endlessScrollListener) {
        this.endlessScrollListener = endlessScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The scroll listener is told first, so it sees the change before any end-reached check
        // runs.
        if (endlessScrollListener != null) {
            endlessScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        View view = getChildAt(getChildCount() - 1);
        // For example, a last child whose bottom is at 2000 px, a view height of 800 and scrollY
        // of 1200 gives 2000 - (800 + 1200) = 0. A positive value means content still lies below
        // the visible area.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        // Only an exact zero triggers the callback. It fires again on each later scroll change
        // that lands on the bottom.
        if (diff == 0) {
            if (this.onEndReachedListener != null) {
                onEndReachedListener.onEndReached();
            }
        }
    }

    public void setOnEndReachedListener(OnEndReachedListener onEndReachedListener) {
        this.onEndReachedListener = onEndReachedListener;
    }

    public interface OnEndReachedListener {
        void onEndReached();
    }
}
