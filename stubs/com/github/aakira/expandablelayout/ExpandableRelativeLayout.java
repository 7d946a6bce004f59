/*
 * Stand-in for expandable-layout's com.github.aakira.expandablelayout.ExpandableRelativeLayout: a RelativeLayout whose
 * content is shown (expanded) or hidden (collapsed); it starts as its layout's visibility says.
 */
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }
}
