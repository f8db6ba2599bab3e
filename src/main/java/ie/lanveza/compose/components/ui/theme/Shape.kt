/*
 * Material 3 corner shapes: small is rounded at 4dp, medium at 8dp, and large is square; the other
 * slots keep Material's defaults.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(0.dp)
)
