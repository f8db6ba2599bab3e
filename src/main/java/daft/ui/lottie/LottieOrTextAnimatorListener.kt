package daft.ui.lottie

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable
import com.tornemex.ie.ui.widget.animation.MaxHeightValueAnimator

class LottieOrTextAnimatorListener(val callback: Drawable.Callback, mode: Int) :
  ValueAnimator.AnimatorUpdateListener {

  val mode = mode

  override
  fun onAnimationUpdate(animation: ValueAnimator) {
    when (mode) {
      0 -> {
        // Mode 0 requires callback to be a LottieDrawable, or this cast throws.
        val lottieDrawable = callback as LottieDrawable
        // When Q is null, L.a is used instead.
        val asyncUpdates = lottieDrawable.Q ?: L.a
        // ENABLED only invalidates; otherwise layer m, if present, gets o with b.d().
        if (asyncUpdates === AsyncUpdates.ENABLED) {
          lottieDrawable.invalidateSelf()
        } else {
          val compositionLayer = lottieDrawable.m
          if (compositionLayer != null)
            compositionLayer.o(lottieDrawable.b.d())
        }
      }

      else -> {
        val default = MaxHeightValueAnimator.defaultValue
        // The animator must produce Int values, and callback must be a TextView.
        val animatedValue = animation.animatedValue as Int
        (callback as TextView).maxHeight = animatedValue
      }
    }
  }
}
