/*
 * Draws a small label badge: a box clipped to rounded corners of the theme's S4 size and filled
 * with the given color. Inside it, the text is shown uppercased in white, using the small strong
 * label font, padded S8 horizontally and S4 vertically.
 */
package com.tornemex.ie.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun BadgeWidget(modifier: Modifier, text: String, color: Color) {
    // The clip comes before the background, so the rectangular fill is cut to the rounded shape;
    // in the reverse order the corners would paint square.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(currentDimensions().S4))
            .background(color = color, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(
                text = text.uppercase(),
                modifier = Modifier
                    .padding(
                        horizontal = currentDimensions().S8,
                        vertical = currentDimensions().S4
                    ),
                color = currentColors().white,
                style = currentFont().label.smallStrong,
            )
        })
}
