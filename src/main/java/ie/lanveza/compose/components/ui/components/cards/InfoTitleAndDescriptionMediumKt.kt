/*
 * Renders a tappable info row with an image, a title and subtitle, and a trailing arrow, inside an
 * offWhite box with a theme-coloured border. Two weighted child rows split the width 9:1, with the
 * content in the wide one and the arrow in the narrow one. A tap anywhere on the outer row calls
 * action, and the image has its own clickable that calls the same callback. Texts, the image
 * resource and the accessibility descriptions all come from InfoTitleAndDescMediumState.
 */
package ie.lanveza.compose.components.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource

import com.tornemex.ie.R

import ie.lanveza.compose.components.ui.state.leadgeneration.InfoTitleAndDescMediumState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.theme.shapes

import unnamed.offWhite

/**
 * The caller's modifier comes first in the chain. Any padding it carries therefore sits outside
 * the background, border and click area.
 */
@Composable
fun InfoTitleAndDescriptionMedium(
    modifier: Modifier,
    state: InfoTitleAndDescMediumState,
    action: () -> Unit
) {
    // clickable is last in the chain, so the tap area and its feedback cover the same bounds as
    // the background and border.
    Row(
        modifier = modifier
            .background(color = offWhite, shape = RectangleShape)
            .border(
                width = currentDimensions().borderStroke,
                brush = SolidColor(currentColors().secondary.light),
                shape = shapes.small
            )
            .clickable(onClick = action),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // There are no unweighted siblings, so the 9f and 1f weights split the full row width. For
        // example, a 400dp row gives 360dp here and 40dp to the arrow. The vertical M16 padding
        // helps set the row's height, and long text wraps inside this 9/10 share.
        Row(
            modifier = Modifier
                .weight(9f)
                .padding(
                    vertical = currentDimensions().M16,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Taps on the image are taken by its own clickable, which also calls action. They show
            // a ripple on the image.
            Image(
                painter = painterResource(state.imageRes),
                contentDescription = state.imageContentDesc,
                modifier = Modifier
                    .padding(currentDimensions().M24)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = action
                    )
            )

            // The image already has M24 padding on every side, so the gap between image and text
            // is M24 + S8.
            Column(
                modifier = Modifier
                    .padding(start = currentDimensions().S8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The title uses the darker secondary colour and a medium body weight to stand out
                // from the subtitle.
                Text(
                    text = state.title,
                    color = currentColors().secondary.darker,
                    style = currentFont().body.largeMedium
                )

                // The subtitle uses the lighter secondary.dark colour and sits S8 below the title.
                Text(
                    text = state.subTitle,
                    modifier = Modifier.padding(top = currentDimensions().S8),
                    color = currentColors().secondary.dark,
                    style = currentFont().body.largeLight
                )


            }
        }

        // The end padding M24 comes out of this row's one-tenth share. A 40dp slot, for example,
        // leaves 40dp minus M24 for the spacer and arrow.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = currentDimensions().M24),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The Spacer pushes the arrow to the end of its narrow slot.
            Spacer(modifier = Modifier.weight(1f))

            // The arrow has no clickable of its own, so taps on it fall through to the outer row's
            // clickable and call action.
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = state.arrowIconContentDesc,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
