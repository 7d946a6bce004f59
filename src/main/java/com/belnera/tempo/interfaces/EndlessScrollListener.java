/*
 * Receives scroll changes from an EndlessNestedScrollView with new and previous coordinates.
 */
package com.belnera.tempo.interfaces;

import com.belnera.tempo.views.EndlessNestedScrollView;

public interface EndlessScrollListener {
    void onScrollChanged(EndlessNestedScrollView endlessNestedScrollView, int x, int y, int oldx, int oldy);
}
