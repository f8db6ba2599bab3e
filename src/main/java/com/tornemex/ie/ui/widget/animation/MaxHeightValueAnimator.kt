/*
 * ValueAnimator subclass over Int values: ofValues builds one from the given values, and
 * attachHeightUpdater adds a LottieOrTextAnimatorListener for the given TextView as an update
 * listener.
 */
package com.tornemex.ie.ui.widget.animation

import android.animation.ValueAnimator
import android.widget.TextView
import daft.ui.lottie.LottieOrTextAnimatorListener

class MaxHeightValueAnimator : ValueAnimator() {
    companion object {
        const val defaultValue = 0

        fun ofValues(vararg values: Int): MaxHeightValueAnimator {
            val animator = MaxHeightValueAnimator()
            animator.setIntValues(*values)
            return animator
        }
    }

    fun attachHeightUpdater(view: TextView) {
        addUpdateListener(LottieOrTextAnimatorListener(view, 1))
    }
}
