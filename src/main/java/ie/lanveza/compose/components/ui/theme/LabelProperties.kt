/*
 * Text style values for labels, filled from the DemoLabels sizes in the defaults set.
 */
package ie.lanveza.compose.components.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class LabelProperties(
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    val fontWeight: FontWeight,
    val fontColor: Color,
)
