/*
 * Stacks a centred, full-width legal-act block: a divider with dividerText always comes first,
 * then a link button when state is non-null and a caption when text is non-null.
 * Arrangement.spacedBy puts the S8 gap only between children that are emitted, so a missing button
 * or caption leaves no empty space.
 */
package ie.lanveza.compose.components.ui.components.molecule.legalact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.common.CustomDividerWithText
import ie.lanveza.compose.components.ui.components.common.button.LinkButton
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun LegalAct(
    dividerText: String,
    state: LinkButtonState?,
    text: String?,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(currentDimensions().S8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomDividerWithText(
            text = dividerText
        )

        state?.let {
            LinkButton(
                state = it,
                onClick = { onClick() }
            )
        }

        // Inside the let, text is smart-cast to non-null, so it and text are the same string here.
        text?.let {
            Text(
                text = text,
                color = currentColors().secondary.darker,
                style = currentFont().body.mediumLight
            )
        }
    }
}
