/*
 * Adds a modifier that draws a line behind the content, built from the theme's S2 value and the
 * spacing flag.
 */
package ie.lanveza.compose.components.ui.util

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import ui.draw.DrawBehindLine
import ie.lanveza.compose.components.ui.theme.currentDimensions

fun Modifier.spacedUnderline(isInternalSpaced: Boolean): Modifier =
    composed {
        val dimensions = currentDimensions()
        val draw =
            remember(isInternalSpaced, dimensions.S2) {
                DrawBehindLine(dimensions.S2.value, isInternalSpaced)
            }
        drawBehind(draw)
    }
