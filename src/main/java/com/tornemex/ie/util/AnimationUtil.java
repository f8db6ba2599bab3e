/*
 * Builds view animations with the property-animation API. The pulse is started at once and
 * returned so the caller can cancel it. The height and width animators are returned unstarted, so
 * the caller sets the duration and starts them. Both size animators write each animated int into
 * the view's existing layout params and reassign them, which requests a new layout pass on every
 * frame.
 */
package com.tornemex.ie.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtil {
    // Plays a single scale-down-and-back pulse on the view passed in.
    public static AnimatorSet startPulseAnimation(final View view, final AnimatorListenerAdapter animatorListenerAdapter) {
        // Each animator runs from the view's current scale to 0.8.
        final ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, "scaleX", 0.8f);
        final ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f);
        scaleDown.setDuration(200);
        scaleDownY.setDuration(200);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDownY.setRepeatMode(ValueAnimator.REVERSE);
        // Reverse mode with one repeat plays down to 0.8 and back, so a pulse lasts 400 ms: 200 ms
        // shrinking and 200 ms restoring the original scale.
        scaleDown.setRepeatCount(1);
        scaleDownY.setRepeatCount(1);
        // The listener sits on the Y animator only, so it gets one set of callbacks per pulse. The
        // two animators share their timing, so its end matches the end of the set.
        scaleDownY.addListener(animatorListenerAdapter);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleDown, scaleDownY);
        animatorSet.start();
        return animatorSet;
    }

    // Returns an animator that changes the view's height from one value to another.
    public static ValueAnimator animateHeight(final View view, int from, int to) {
        // For from 0 and to 200, each frame sets a height between the two, and the last frame sets
        // exactly 200.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(from, to);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // The view must already have layout params, because they are changed in place
                // rather than created.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value == null ? layoutParams.height : value;
                view.setLayoutParams(layoutParams);

            }
        });
        // Linear interpolation changes the height at a constant rate; the width animator keeps the
        // default accelerate-decelerate interpolator.
        heightAnimator.setInterpolator(new LinearInterpolator());
        return heightAnimator;
    }

    // Returns an animator that changes the view's width from one value to another.
    public static ValueAnimator animateWidth(final View view, int from, int to) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(from, to);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return widthAnimator;
    }
}
