/*
 * Shows a two-option segmented switch: one Row with a rounded background holding two equal-width
 * items. Each item highlights itself when its tag equals the selected tag. Selection is kept in
 * remembered local state, initialised once from state.selectedButtonTag, so a later change to that
 * tag from the caller does not move it. A tap first stores the tapped item's tag and then reports
 * it through action. Item ripples are turned off, so a white fill and bold text are what mark the
 * selection.
 */
package ie.lanveza.compose.components.ui.components.common.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonItemState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.theme.shapes
import ie.lanveza.compose.components.ui.util.Constants

/**
 * Selection is held here, starting at state.selectedButtonTag. If neither item's tag matches, no
 * item shows as selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwitchButton(
    modifier: Modifier,
    state: SwitchButtonState,
    action: (String) -> Unit
) {
    // Tag of the currently selected item
    val selectedValueState: MutableState<String> = remember { mutableStateOf(state.selectedButtonTag) }

    // The background is drawn before the padding, so it covers the whole row while the items are
    // inset by the border width. This leaves a band of the background visible around them.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(Constants.Button.buttonHeight.dp)
            .background(
                color = currentColors().material.background,
                shape = shapes.medium
            )
            .padding(all = Constants.Button.buttonBorderWidth.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Providing null turns the ripple off for both items.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // Both items receive the same selectedValue, so if first and second share a tag, both
            // show as selected.
            SwitchButtonItem(
                state = state.first,
                selectedValue = selectedValueState.value,
                onClick = remember(action) { {
                    // Local selection is updated before action runs, so the highlight moves even
                    // if the caller does nothing with the callback.
                    selectedValueState.value = it
                    action(it)
                } }
            )

            SwitchButtonItem(
                state = state.second,
                selectedValue = selectedValueState.value,
                onClick = remember(action) { {
                    // Same handler as the first item; the tag passed in comes from whichever item
                    // was tapped.
                    selectedValueState.value = it
                    action(it)
                } }
            )
        }
    }
}

/**
 * Declared on RowScope so that weight(1f) is available; with two items, each takes half of the
 * row's width.
 */
@Composable
fun RowScope.SwitchButtonItem(
    state: SwitchButtonItemState,
    selectedValue: String,
    onClick: (String) -> Unit
) {
    // Recomputed on each recomposition, so the item restyles as soon as selectedValue changes.
    val isSelected = state.tag == selectedValue

    // A selected item gets a white fill in the same medium shape as the row background. An
    // unselected item is transparent, so the row background shows through. The click handler sends
    // this item's own tag, which lets one onClick serve both items.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(
                color = if (isSelected) Color.White
                else Color.Transparent,
                shape = shapes.medium
            )
            .clickable(onClick = { onClick(state.tag) }),
        contentAlignment = Alignment.Center
    ) {
        // The text color is the same in both states; only the font weight marks the selection,
        // bold when selected.
        Text(
            text = state.text,
            color = currentColors().material.onBackground,
            fontWeight = if(isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = currentFont().body.largeLight
        )
    }
}
