package com.belnera.tempo.views;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.transition.TransitionSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

/**
 * BottomNavigationView with switches for its selection animation and its shifting modes, and
 * selection by position.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    // The support library's own duration for the selection transition.
    private static final long ANIMATION_DURATION_MS = 115L;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns on or off the transition that moves the items and labels when the selection changes.
     */
    public void enableAnimation(boolean enable) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null) {
            return;
        }
        try {
            Field field = BottomNavigationMenuView.class.getDeclaredField("set");
            field.setAccessible(true);
            ((TransitionSet) field.get(menuView)).setDuration(enable ? ANIMATION_DURATION_MS : 0L);
        } catch (Exception e) {
            Log.e("BottomNavigationViewEx", "Animation not changed: " + e);
        }
    }

    /**
     * Shifting mode shows only the selected item's label; without it every item shows its label.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Item shifting mode moves the items sideways so that the selected one is wider.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Selects the menu item at the position, as a tap on it would: the item selected listener is
     * called.
     */
    public void setCurrentItem(int position) {
        setSelectedItemId(getMenu().getItem(position).getItemId());
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
        }
        return null;
    }
}
