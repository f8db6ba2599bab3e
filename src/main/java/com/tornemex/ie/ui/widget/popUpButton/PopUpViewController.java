/*
 * Animates an image button's scale between 1 (shown) and 0 (hidden), starting in the visible
 * state. isAnimating is true while an animation runs, and isVisible is flipped when each animation
 * ends. At that moment the public scale and hasPendingChange fields are read; a pending change is
 * cleared and replayed on the listener's button, but only if the button is not already in the
 * state that scale asks for.
 */
package com.tornemex.ie.ui.widget.popUpButton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageButton;

public class PopUpViewController {
    public final SavePopUpControllerListener listener;
    public float scale;
    public boolean hasPendingChange;
    public boolean isAnimating;
    public boolean isVisible;

    public PopUpViewController(SavePopUpControllerListener listener) {
        super();
        this.listener = listener;
        this.isVisible = true;
        this.isAnimating = false;
        this.hasPendingChange = false;
    }
    
    public final void animateScale(ImageButton target, int scale) {
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                PopUpViewController.this.isAnimating = true;
            }

            public void onAnimationEnd(Animator animation) {
                // The flag is flipped rather than set from the target value, so it stays correct
                // only while each call moves the button to the opposite of its current state.
                PopUpViewController.this.isVisible = !PopUpViewController.this.isVisible;
                PopUpViewController.this.isAnimating = false;
                if (PopUpViewController.this.hasPendingChange) {
                    PopUpViewController.this.hasPendingChange = false;
                    ImageButton button = PopUpViewController.this.listener.getButton();
                    // Example: a hide ends and isVisible becomes false; with scale 0.5 the button
                    // is animated back to 1. With scale 0.95 and isVisible true, it is animated to
                    // 0.
                    if ((double)PopUpViewController.this.scale > 0.9) {
                        if (PopUpViewController.this.isVisible) {
                            PopUpViewController.this.animateScale(button, 0);
                        }
                    } else if (!PopUpViewController.this.isVisible) {
                        PopUpViewController.this.animateScale(button, 1);
                    }

                }
            }
        };
        AnimatorSet scaleXAnimator = new AnimatorSet();
        scaleXAnimator.playTogether(ObjectAnimator.ofFloat(target, "scaleX", scale), ObjectAnimator.ofFloat(target, "scaleY", scale));
        scaleXAnimator.addListener(listener);
        scaleXAnimator.setDuration(150L).start();
    }

    public interface SavePopUpControllerListener {
        ImageButton getButton();
    }
}
