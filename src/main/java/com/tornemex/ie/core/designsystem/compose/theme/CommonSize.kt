/*
 * Holds a shared icon size as a plain Float, with no unit attached.
 */
package com.tornemex.ie.core.designsystem.compose.theme

object CommonSize {
    val iconSize = 24f
}
