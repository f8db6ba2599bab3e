/*
 * Shared size values for components, grouped for general, button and text use; the Float values
 * carry no unit, while the text sizes are already in sp.
 */
package ie.lanveza.compose.components.ui.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal object Constants {
    const val borderWidth: Float = 1f
    const val dividerHeight: Float = 2f
    const val minTouchSize: Float = 56f
    const val cornerRadius: Float = 50f
    const val iconSize: Float = 28f

    internal object Button {
        const val buttonHeight: Float = 32f
        const val buttonBorderWidth: Float = 2f
    }

    internal object Text {
        val bodyTextSize: TextUnit = 16.sp
        val captionTextSize: TextUnit = 12.sp
    }
}
