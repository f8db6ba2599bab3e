/*
 * Helpers that move scroll deltas between Compose offsets and the integer axis flags and consumed
 * arrays of View nested scrolling, plus a connection remembered per hosting View.
 */
package com.tornemex.ie.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import kotlin.math.abs

/**
 * An axis flag is set only when its component is at least half a pixel, so Offset(0.3f, -2f)
 * yields the vertical flag alone.
 */
fun Offset.nonZeroAxes(): Int {
    var result = 0

    if (abs(x) >= 0.5f) {
        result = result or ViewCompat.SCROLL_AXIS_HORIZONTAL
    }

    if (abs(y) >= 0.5f) {
        result = result or ViewCompat.SCROLL_AXIS_VERTICAL
    }

    return result
}

/**
 * Each consumed value is negated, then capped so it never passes the available delta in that
 * direction; for example [-5, 0] with available (3, 0) gives (3, 0).
 */
fun IntArray.clampToConsumed(available: Offset) =
    let {
        require(it.size == 2)
        Offset(
            x = (it[0] * -1f).run {
                if (available.x >= 0) coerceAtMost(available.x)
                else coerceAtLeast(available.x)
            },
            y = (it[1] * -1f).run {
                if (available.y >= 0) coerceAtMost(available.y)
                else coerceAtLeast(available.y)
            },
        )
    }

/**
 * Friendly decorator for [ViewInteropNestedScrollConnection] that constructs it inside a [remember] call.
 */
@Composable
public fun rememberViewInteropNestedScrollConnection(): ViewInteropNestedScrollConnection {
    val view = LocalView.current
    // Keyed on the view, so a new connection is built only when the hosting View changes.
    return remember(view) { ViewInteropNestedScrollConnection(view) }
}
