/*
 * Stand-in for spotlight's com.takusemba.spotlight.target.CustomTarget: a point of the window to light up, its
 * shape, and the view laid over the dimmed screen while it is shown.
 */
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public class CustomTarget {

    private final PointF mPoint;
    private final Circle mShape;
    private final View mOverlay;

    private CustomTarget(Builder builder) {
        mPoint = builder.mPoint;
        mShape = builder.mShape;
        mOverlay = builder.mOverlay;
    }

    public PointF getPoint() {
        return mPoint;
    }

    public Circle getShape() {
        return mShape;
    }

    public View getOverlay() {
        return mOverlay;
    }

    public static class Builder {
        private PointF mPoint = new PointF();
        private Circle mShape = new Circle(100);
        private View mOverlay;

        public Builder(Activity activity) {
        }

        public Builder setPoint(float x, float y) {
            mPoint = new PointF(x, y);
            return this;
        }

        /** The fade time of the whole spotlight (Spotlight.setDuration) is the one used. */
        public Builder setDuration(long duration) {
            return this;
        }

        public Builder setShape(Circle shape) {
            mShape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            mOverlay = overlay;
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(this);
        }
    }
}
