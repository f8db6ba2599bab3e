/*
 * Shows a labelled counter, with the state's name and current value on the left and remove and add
 * buttons on the right. It keeps no state of its own. A tap only calls onRemove or onAdd, so the
 * caller must update StepperState for the value and button enablement to recompose. Each button's
 * enabled flag comes from comparing the value with the ends of state.range.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ie.lanveza.compose.components.ui.components.common.button.ControlButton
import ie.lanveza.compose.components.ui.state.common.StepperState
import ie.lanveza.compose.components.ui.state.common.button.ControlButtonState
import ie.lanveza.compose.components.ui.state.common.button.ControlButtonType
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont

@Composable
fun Stepper(
    state: StepperState,
    onRemove: () -> Unit,
    onAdd: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Name and value are grouped in one row so that SpaceBetween pushes them left as a unit
        // and the buttons right.
        Row {
            Text(text = state.name, style = currentFont().label.mediumMedium)
            Text(
                text = state.value.toString(),
                style = currentFont().label.mediumLight,
                modifier =
                    Modifier.padding(
                        horizontal = currentDimensions().S8,
                    ),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDimensions().M16),
        ) {
            // REMOVE is enabled only while the value is strictly above range.first. For a range of
            // 0..5, value 0 disables it and value 1 enables it.
            ControlButton(
                state =
                    ControlButtonState(
                        type = ControlButtonType.REMOVE,
                        isEnabled = state.value > state.range.first,
                    ),
                onTap = onRemove,
            )

            // ADD is enabled only while the value is strictly below range.last. For a range of
            // 0..5, value 5 disables it and value 4 enables it.
            ControlButton(
                state =
                    ControlButtonState(
                        type = ControlButtonType.ADD,
                        isEnabled = state.value < state.range.last,
                    ),
                onTap = onAdd,
            )
        }
    }
}
