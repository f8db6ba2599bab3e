/*
 * Renders an input label as a column. A full-width top row holds the main label and an optional
 * lighter label to its right, and an optional lighter label can sit underneath. The caller's
 * modifier applies only to the top row, not to the whole column. A null optional label is skipped
 * entirely, along with the spacer that precedes the right-hand one.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentExtraProperties
import ie.lanveza.compose.components.ui.theme.currentFont

/**
 * Renders a label for inputs.
 * @param data : LabelStateForInputs
 * @see LabelStateForInputs
 * @param modifier : Modifier
 */
@Composable
fun renderLabelForInputs(
    data: LabelStateForInputs,
    modifier: Modifier = Modifier,
) {
    Column {
        // The caller's modifier is chained before fillMaxWidth, so any padding or size it carries
        // affects this row alone; Alignment.Top keeps the right-hand label level with the first
        // line when the main label wraps.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The main label takes its styling from the labelProperties extra properties, unlike the
            // secondary labels, which use the font theme.
            val properties = currentExtraProperties().labelProperties
            Text(
                text = data.label,
                color = properties.fontColor,
                fontSize = properties.fontSize,
                fontWeight = properties.fontWeight,
                lineHeight = properties.lineHeight
            )
            // The spacer is emitted inside the let, so no gap is left after the main label when
            // lightLabelOnRight is null.
            data.lightLabelOnRight?.let {
                Spacer(modifier = Modifier.size(currentDimensions().S4))
                Text(
                    text = it,
                    color = currentColors().secondary.dark,
                    style = currentFont().body.largeLight,
                )
            }
        }
        // Placed outside the Row, this label stays at the column's start and gets none of the
        // modifier passed to the top row.
        data.lightLabelOnBottom?.let {
            Text(
                text = it,
                color = currentColors().secondary.dark,
                style = currentFont().body.largeLight,
            )
        }
    }
}
