/*
 * Stand-in for Zoomy's com.ablanco.zoomy.Zoomy: a registered view grows with a two-finger pinch (up to four
 * times its size) and returns to its size when the fingers lift.
 */
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Scales the registered view itself on a pinch, clamped between 1x and 4x, and resets it when the
 * touch ends. It consumes every touch on that view. While zooming it hides the system bars if the
 * default config asks.
 */
public class Zoomy {

    private static ZoomyConfig sDefaultConfig = new ZoomyConfig();

    public static void setDefaultConfig(ZoomyConfig config) {
        sDefaultConfig = config;
    }

    public static class Builder {
        private final Activity mActivity;
        private View mTarget;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder target(View target) {
            mTarget = target;
            return this;
        }

        public void register() {
            final View target = mTarget;
            final View decor = mActivity.getWindow().getDecorView();
            final ZoomyConfig config = sDefaultConfig;
            final ScaleGestureDetector detector = new ScaleGestureDetector(mActivity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector d) {
                            if (config.immersiveModeEnabled) {
                                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                            return true;
                        }

                        @Override
                        public boolean onScale(ScaleGestureDetector d) {
                            float scale = Math.max(1f, Math.min(4f, target.getScaleX() * d.getScaleFactor()));
                            target.setScaleX(scale);
                            target.setScaleY(scale);
                            return true;
                        }
                    });
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (config.zoomAnimationEnabled) {
                            v.animate().scaleX(1f).scaleY(1f).start();
                        } else {
                            v.setScaleX(1f);
                            v.setScaleY(1f);
                        }
                        if (config.immersiveModeEnabled) {
                            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }
                    return true;
                }
            });
        }
    }
}
