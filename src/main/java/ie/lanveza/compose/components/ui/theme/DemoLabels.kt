package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.unit.sp

/**
 * Default label text sizes
 */
object DemoLabels {

    /**
     * Labels use 16sp text on 24sp lines, so line height is 1.5 times the font size.
     */
    val labelFontSize = 16.sp
    val labelLineHeight = 24.sp
}
