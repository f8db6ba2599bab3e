/*
 * Draws a horizontal divider: either one thin line, or two lines with a text label centred between
 * them. Each line is a weighted box inside the `Row`, so the lines share whatever width the label
 * leaves. `CustomDividerWithText` is a themed wrapper that fixes the colours and passes the text
 * through.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun CustomDivider(
    text: String?,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With a null `text` there is a single line, and its weight of `1f` lets it take the whole
        // row. With text, the label is measured first and the two lines split the rest equally.
        // For example, in a 300dp row, a label that is 100dp wide including its `M24` padding
        // leaves 100dp for each line.
        if (text == null) {
            DividerLine(backgroundColor)
        } else {
            DividerLine(backgroundColor)


                Text(
                    text = text ,
                    modifier = Modifier.padding(horizontal = currentDimensions().M24),
                    color = textColor,
                    style = currentFont().label.mediumLight
                )

            DividerLine(backgroundColor)

        }
    }
}


/**
 * Uses the theme's `secondary.dark` for the label and `secondary.light` for the lines. A null
 * `text` gives a plain line.
 */
@Composable
fun CustomDividerWithText(
    text: String?,
    modifier: Modifier = Modifier
) {
    CustomDivider(
        text = text,
        textColor = currentColors().secondary.dark,
        backgroundColor = currentColors().secondary.light,
        modifier = modifier
    )

}
/**
 * Declared on `RowScope` because `weight` is only available there, so it can be called only inside
 * a `Row`.
 */
@Composable
fun RowScope.DividerLine(color: Color) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(1.dp)
            .background(color, shape = RectangleShape)
    )
}
