/*
 * Shows a centred circular progress indicator on top of a transparent box that fills the whole
 * parent. The caller's modifier applies only to the indicator. The surrounding box always uses its
 * own fresh `Modifier`.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import ie.lanveza.compose.components.ui.theme.currentColors

@Composable
fun CircularProgress(
    modifier: Modifier,
    color: Color = currentColors().primary.base,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth
) {
    // Starts from a new `Modifier`, not the parameter, so the overlay always fills the parent
    // whatever size the caller gives the spinner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent, shape = RectangleShape)
            .pointerInput(Unit) {}
    ) {
        // The caller's modifier is aligned to the centre of the full-size box, so any size it sets
        // applies to the spinner alone.
        CircularProgressIndicator(
            modifier = modifier.align(Alignment.Center),
            color = color,
            strokeWidth = strokeWidth
        )
    }
}
