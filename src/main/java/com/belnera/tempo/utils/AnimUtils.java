/*
 * Entrance animations for Android views. Each slide method registers a one-shot global-layout
 * listener so the view's height or width is read once it has been measured; it then shifts the
 * view off by that full size along one axis, hides it, and has a ViewPropertyAnimator slide it
 * back to its resting place, making it visible when the animation actually starts, after any start
 * delay. fadeIn and fadeOut instead map a duration constant to a fade animation resource.
 */
package com.belnera.tempo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnera.tempo.R;

public class AnimUtils {

    /**
     * Durations in milliseconds; only FAST, MEDIUM and SLOW have fade resources of their own in
     * fadeIn and fadeOut.
     */
    public static final int ANIM_DURATION_FAST     = 250;
    public static final int ANIM_DURATION_FASTEST  = 150;

    public static final int ANIM_DURATION_MEDIUM   = 400;

    public static final int ANIM_DURATION_SLOW     = 600;
    public static final int ANIM_DURATION_SLOWEST  = 900;

    /**
     * Slides the view up into place: it starts shifted down by its own height and moves up by that
     * height; duration and delay are in milliseconds.
     */
    public static void animateViewFromBottomToTop(final View view, final int duration, final int delay){

        // Waiting for a layout pass matters, since before measurement getHeight would return 0 and
        // the view would not move at all.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes do not run this setup again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int distance = view.getHeight();

                // translationYBy is relative, so the view ends at translation 0 only because it
                // starts at +distance here; for example, a height of 120 gives a start of 120 and
                // an end of 0.
                view.setTranslationY(distance);
                // GONE keeps the offset view from showing during the start delay.
                view.setVisibility(View.GONE);

                view.animate()
                        .translationYBy(-distance)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Shown only once the delay has passed and motion begins.
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });

    }

    /**
     * Mirror of the upward slide: the view starts one height above its place and moves down by
     * that height.
     */
    public static void animateViewFromTopToBottom(final View view, final int duration, final int delay) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int distance = view.getHeight();

                // A height of 120 gives a start of -120 and an end of 0.
                view.setTranslationY(-distance);
                view.setVisibility(View.GONE);

                view.animate()
                        .translationYBy(distance)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Same as the three-argument overload below, but with the FASTEST duration and no delay.
     */
    public static void animateViewFromRightToLeft(final View view) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The width is used because this slide runs along the X axis.
                int distance = view.getWidth();

                view.setTranslationX(distance);
                view.setVisibility(View.GONE);

                view.animate()
                        .translationXBy(-distance)
                        .setDuration(ANIM_DURATION_FASTEST)
                        .setStartDelay(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * The view starts one width to the right and moves left by that width, so it ends at
     * translation 0.
     */
    public static void animateViewFromRightToLeft(final View view, final int duration, final int delay) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int distance = view.getWidth();

                view.setTranslationX(distance);
                view.setVisibility(View.GONE);

                view.animate()
                        .translationXBy(-distance)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Same as the three-argument overload below, but with the FASTEST duration and no delay.
     */
    public static void animateViewFromLeftToRight(final View view) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int distance = view.getWidth();

                view.setTranslationX(-distance);
                view.setVisibility(View.GONE);

                view.animate()
                        .translationXBy(distance)
                        .setDuration(ANIM_DURATION_FASTEST)
                        .setStartDelay(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * The view starts one width to the left and moves right by that width.
     */
    public static void animateViewFromLeftToRight(final View view, final int duration, final int delay) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int distance = view.getWidth();

                view.setTranslationX(-distance);
                view.setVisibility(View.GONE);

                view.animate()
                        .translationXBy(distance)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Only exact matches of FAST, MEDIUM or SLOW pick a matching resource; any other value,
     * including FASTEST, SLOWEST or a custom number, falls back to the same fade_in used for
     * MEDIUM, and the real timing comes from the resource, not from the argument.
     */
    public static void fadeIn(View view, int duration) {
        Animation animation;

        switch (duration) {
            case ANIM_DURATION_FAST:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_fast);
                break;
            case ANIM_DURATION_MEDIUM:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
                break;
            case ANIM_DURATION_SLOW:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_slow);
                break;
            default:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
                break;
        }

        // A view animation only changes how the view is drawn; its visibility property is left as
        // it was.
        view.startAnimation(animation);
    }

    /**
     * Same duration-to-resource mapping as fadeIn, with the fade_out resources and fade_out as the
     * default.
     */
    public static void fadeOut(View view, int duration) {
        Animation animation;

        switch (duration) {
            case ANIM_DURATION_FAST:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_fast);
                break;
            case ANIM_DURATION_MEDIUM:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
                break;
            case ANIM_DURATION_SLOW:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_slow);
                break;
            default:
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
                break;
        }

        view.startAnimation(animation);
    }

}
