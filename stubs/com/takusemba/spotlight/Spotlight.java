/*
 * Stand-in for spotlight's com.takusemba.spotlight.Spotlight: start() lays a dimmed layer over the activity's
 * window with a hole at the first target and that target's overlay view on top; closeCurrentTarget() moves to
 * the next target and, after the last, ends; closeSpotlight() ends at once. The listener hears start and end.
 */
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.takusemba.spotlight.target.CustomTarget;

public class Spotlight {

    private final Activity mActivity;
    private long mDuration;
    private CustomTarget[] mTargets = new CustomTarget[0];
    private OnSpotlightStateChangedListener mListener;
    private Layer mLayer;
    private int mCurrent;

    private Spotlight(Activity activity) {
        mActivity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public Spotlight setTargets(CustomTarget... targets) {
        mTargets = targets;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        if (mLayer != null) {
            return;
        }
        mLayer = new Layer(mActivity);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mLayer,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayer.setAlpha(0f);
        mLayer.animate().alpha(1f).setDuration(mDuration).start();
        if (mListener != null) {
            mListener.onStarted();
        }
        // The hole and the overlay appear at once, while the library animates each target's shape
        // open.
        show(0);
    }

    public void closeCurrentTarget() {
        if (mLayer != null) {
            show(mCurrent + 1);
        }
    }

    public void closeSpotlight() {
        if (mLayer == null) {
            return;
        }
        // The layer is removed at once, while the library fades it out over the duration and calls
        // onEnded when that fade ends.
        mLayer.removeAllViews();
        ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        mLayer = null;
        if (mListener != null) {
            mListener.onEnded();
        }
    }

    private void show(int index) {
        if (index >= mTargets.length) {
            closeSpotlight();
            return;
        }
        mCurrent = index;
        mLayer.removeAllViews();
        mLayer.mTarget = mTargets[index];
        if (mTargets[index].getOverlay() != null) {
            mLayer.addView(mTargets[index].getOverlay());
        }
        mLayer.invalidate();
    }

    /** The dimmed layer; it takes every touch that its overlay view does not. */
    private static class Layer extends FrameLayout {
        private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);
        CustomTarget mTarget;

        Layer(Context context) {
            super(context);
            setClickable(true);
            setWillNotDraw(false);
            mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            if (mTarget != null) {
                canvas.drawCircle(mTarget.getPoint().x, mTarget.getPoint().y, mTarget.getShape().getRadius(), mClear);
            }
            canvas.restoreToCount(saved);
        }
    }
}
