/*
 * Renders a rounded card that shows a title, a description and a link button, all read from a
 * `PremierePartnerLeadState`. Tapping the button hands that same state object back through
 * `onAction`, so the caller decides what the lead does. Colours, spacing and fonts all come from
 * the theme lookups, and only the background colour can be overridden.
 */
package ie.lanveza.compose.components.ui.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ie.lanveza.compose.components.ui.components.common.button.LinkButton
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun PremierePartnerLead(
    modifier: Modifier = Modifier,
    state: PremierePartnerLeadState,
    backgroundColor: Color = currentColors().white,
    onAction: (PremierePartnerLeadState) -> Unit
) {
    // The caller's modifier comes first. `background` is placed before `padding`, so the rounded
    // fill covers the `M24` inset as well. `fillMaxWidth` comes last and makes the card span its
    // parent.
    Column(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(currentDimensions().S8),
            )
            .padding(all = currentDimensions().M24)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = state.title,
            color = currentColors().secondary.darker,
            style = currentFont().body.largeLight
        )
        // The `S8` top padding separates this text from the title. The `M16` end padding keeps it
        // back from the card's right edge, while the title can run the full width.
        Text(
            text = state.description ,
            modifier = Modifier
                .padding(
                    top = currentDimensions().S8,
                    end = currentDimensions().M16
                ),
            color = currentColors().secondary.darker,
            style = currentFont().body.largeLight

        )

        // A fresh `LinkButtonState` is built from `buttonText` on each recomposition. The click
        // passes the whole `state` to `onAction`, not just the button text.
        LinkButton(
            state = LinkButtonState(
                text = state.buttonText
            ),
            modifier = Modifier
                .padding(
                    top = currentDimensions().M24
                ),
            onClick = {
                onAction(state)
            }
        )
    }

}
