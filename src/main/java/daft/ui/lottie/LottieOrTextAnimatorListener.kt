/*
 * Updates a TextView's maximum height on each animation frame: the animator's current value, cast
 * to Int, becomes the height. The callback must be a TextView or the cast throws.
 */
package daft.ui.lottie

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.tornemex.ie.ui.widget.animation.MaxHeightValueAnimator

class LottieOrTextAnimatorListener(val callback: Drawable.Callback, mode: Int) :
  ValueAnimator.AnimatorUpdateListener {

  val mode = mode

  override
  fun onAnimationUpdate(animation: ValueAnimator) {
    when (mode) {
      else -> {
        val default = MaxHeightValueAnimator.defaultValue
        val animatedValue = animation.animatedValue as Int
        (callback as TextView).maxHeight = animatedValue
      }
    }
  }
}
