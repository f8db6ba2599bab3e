/*
 * Renders a labelled row of outlined tab buttons from a MultiSelectTabState, marking the button
 * whose tag matches selectedButton and reporting taps through the action callback.
 * MultiSelectTabGroup stacks the label above the row. MultiSelectTabContent lays out the buttons
 * and shows selection through border colour and width. MultiSelectTabItem draws each button's
 * text. Nothing here changes the selection, so the caller must update the state in response to
 * action for the highlight to move.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import ie.lanveza.compose.components.ui.state.common.MultiSelectTabItemState
import ie.lanveza.compose.components.ui.state.common.MultiSelectTabState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.resolveUnderlineWidth

@Composable
private fun MultiSelectTabItem(
    selected: Boolean,
    state: MultiSelectTabItemState,
) {
    // Both branches use the same colour, so the text differs only in style: mediumLight when
    // selected, largeLight otherwise.
    if (selected) {
        Text(
            text = state.text,
            textAlign = TextAlign.Center,
            color = currentColors().secondary.darker,
            style = currentFont().body.mediumLight,
        )
    } else {
        Text(
            text = state.text,
            textAlign = TextAlign.Center,
            color = currentColors().secondary.darker,
            style = currentFont().body.largeLight,
        )
    }
}

@Composable
fun MultiSelectTabGroup(
    state: MultiSelectTabState,
    action: (MultiSelectTabItemState) -> Unit,
    autoSpacing: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        renderLabelForInputs(state.labelData)
        // Spacing between the tab buttons is shown only when autoSpacing is true
        MultiSelectTabContent(state, action, autoSpacing)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MultiSelectTabContent(
    state: MultiSelectTabState,
    action: (MultiSelectTabItemState) -> Unit,
    showSpacer: Boolean
) {
    // IntrinsicSize.Max height, together with fillMaxHeight on each button, makes every button as
    // tall as the tallest one, so a label that wraps does not leave its neighbours shorter.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(top = currentDimensions().S8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        state.buttons.forEachIndexed { index, tabItem ->
            val selected = state.selectedButton?.tag == tabItem.tag
            // Tab buttons are drawn without a ripple
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                OutlinedButton(
                    onClick = remember(action, tabItem) {
                        { action(tabItem) }
                    },
                    shape = MaterialTheme.shapes.extraSmall,
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .defaultMinSize(minHeight = currentDimensions().L40)
                        .fillMaxHeight(),
                    border = BorderStroke(
                        color = if (selected) currentColors().secondary.darker else currentColors().disabled,
                        width = resolveUnderlineWidth(selected)
                    )
                ) {
                    MultiSelectTabItem(selected = selected, state = tabItem)
                }
                if (showSpacer) {
                    // The spacer goes only between buttons. With three buttons, indices 0 and 1
                    // get one and index 2 does not, giving two S8 gaps.
                    if (index < state.buttons.lastIndex) {
                        Spacer(modifier = Modifier.width(currentDimensions().S8))
                    }
                }
            }
        }
    }
}
