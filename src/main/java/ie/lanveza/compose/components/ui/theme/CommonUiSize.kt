package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Common UI size for each theme
 */
object CommonUiSize {

    /**
     * Zero, so SecondaryButtonProperties casts no shadow unless an elevation is passed.
     */
    val defaultElevation = 0.dp
}
