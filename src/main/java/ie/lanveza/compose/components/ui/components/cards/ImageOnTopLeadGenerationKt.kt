/*
 * Renders a bordered card with a lead-generation prompt: a header row with an illustration and a
 * dismiss icon, then a title, a description and a full-width button, all taken from
 * LeadGenerationState. The card keeps no state of its own. It reads its text from state and
 * reports taps through two callbacks: onAction for the button and cancelAction for the dismiss
 * icon. Spacing, colours and type styles are read from the theme's current dimensions, colors and
 * font on each composition.
 */
package ie.lanveza.compose.components.ui.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.tornemex.ie.R

import ie.lanveza.compose.components.ui.components.common.SecondaryButton
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

// The card applies the passed modifier to its surface. The enabled flag is not applied;
// the button gets SecondaryButton's enabled = false, which leaves it clickable.
@Suppress("UNUSED_PARAMETER")
@Composable
fun ImageOnTopLeadGeneration(
    modifier: Modifier,
    state: LeadGenerationState,
    enabled: Boolean,
    onAction: () -> Unit,
    cancelAction: () -> Unit
) {

    // The caller's modifier sets size and placement. The theme's medium shape gives the corners,
    // and the border follows that same shape with the theme's borderStroke width.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(width = currentDimensions().borderStroke, color = currentColors().secondary.light)
    ) {
        // M24 padding on every side gives the inset for all content. Children are centred
        // horizontally, so the narrower inner column sits in the middle of the card.
        Column(
            modifier = Modifier.padding(currentDimensions().M24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted Spacer below makes this row take the full width it is offered.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // This padding is a fixed 8.dp rather than a theme dimension, so it does not
                // follow theme changes.
                Image(
                    painter = painterResource(id = R.drawable.ic_lead_generation_image),
                    contentDescription = "",
                    modifier = Modifier.padding(8.dp)
                )

                // The Spacer takes all the width left over after the two images, which pushes the
                // cancel icon to the far end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Tapping the icon only calls cancelAction. The card has no visibility state, so
                // hiding it is up to the caller.
                Image(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = "",
                    modifier = Modifier.clickable { cancelAction() }
                )
            }

            // This M16 horizontal indent adds to the outer M24, so text starts M24 + M16 from the
            // card edge. Children here are start-aligned, unlike the centred outer column.
            Column(
                modifier = Modifier.padding(horizontal = currentDimensions().M16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The M24 top padding separates the title from the header row.
                Text(
                    text = state.title,
                    modifier = Modifier.padding(top = currentDimensions().M24),
                    color = currentColors().secondary.darker,
                    style = currentFont().title.smallLight
                )

                // The description sits S8 below the title, in the same colour with a body style.
                Text(
                    text = state.description,
                    modifier = Modifier.padding(top = currentDimensions().S8),
                    color = currentColors().secondary.darker,
                    style = currentFont().body.largeLight
                )


                // fillMaxWidth fills the inner column, not the whole card. Zero default elevation
                // keeps the button flat on the surface, and M32 spaces it from the description.
                SecondaryButton(
                    text = state.buttonText,
                    onClick = onAction,
                    enabled = false,
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = currentDimensions().M32),
                )
            }
        }
    }

}
