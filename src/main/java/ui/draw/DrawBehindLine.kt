/*
 * Used as a draw block, it draws a one-dp black line across the full width, offsetDp below the
 * bottom of the drawn area, only when visible is true.
 */
package ui.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DrawBehindLine(
  val offsetDp: Float, val visible: Boolean
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    with(scope) {
      if (visible) {
        val strokeWidth: Float = 1.dp.toPx()
        // Line sits below the drawn area, shifted down by the offset
        val offsetHeight: Float = size.height + offsetDp.dp.toPx()
        // Example: height 40 px and offsetDp 2 at density 2 give y = 44.
        drawLine(
            start = Offset(x = 0F, y = offsetHeight),
            end = Offset(x = size.width, y = offsetHeight),
            color = Color.Black,
            strokeWidth = strokeWidth
        )
      }
    }
  }
}
