/*
 * Renders a labelled date field. The field's text shows the selected date or a placeholder, and
 * its trailing icon either opens a modal date picker or clears the date. The only local UI state
 * is a showModal flag, shared by the text's click handler, the icon's click handler and
 * ModalDatePicker, which receives it as openDialog. The date itself lives in state.value as epoch
 * milliseconds, and every change goes out through onDateSelected. The caller must therefore pass
 * the new value back in state for the text and icon to update.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.tornemex.ie.R

import ie.lanveza.compose.components.ui.components.common.datepickers.ModalDatePicker
import ie.lanveza.compose.components.ui.state.common.DateInputState
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.lanveza.compose.components.ui.util.spacedUnderline

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Composable function that renders a label and a date input field.
 * @param state : DateInputState : The state of the date input field.
 * @see DateInputState
 * @param onDateSelected : (Long?) -> Unit : The callback function to be invoked when a new date is selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderDateInput(state: DateInputState, onDateSelected: (Long?) -> Unit) {
    // Remembered so the dialog flag survives recomposition; it is handed to ModalDatePicker as the
    // MutableState itself rather than a Boolean, so the picker sees the same object the click
    // handlers set.
    val showModal = remember { mutableStateOf(false) }
    // One interaction source is shared by the text and icon clickables, and both pass a null
    // indication, so taps draw no ripple.
    val interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.primaryLabel,
                    style = currentFont().label.mediumMedium
                )
                state.secondaryLabel?.let {
                    Text(
                        text = " $it",
                        color = currentColors().secondary.dark,
                        style = currentFont().body.largeLight,
                    )
                }
            }

            // Formats epoch milliseconds in the default time zone as day/month/year, so 0L becomes
            // 01/01/1970 under UTC; a null value falls back to the state's placeholder, then to
            // the string resource.
            val selectedDate = state.value?.let {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).let { sdf ->
                    Calendar.getInstance().apply { timeInMillis = it }.let { calendar ->
                        sdf.format(calendar.time)
                    }
                }
            } ?: state.datePlaceholder ?: stringResource(R.string.date_input_placeholder)

            // Remembered without keys because it captures only showModal, which is itself
            // remembered, so the same lambda stays valid across recompositions.
            val onClick: () -> Unit = remember { { showModal.value = true } }
            Row(
                horizontalArrangement = Arrangement.spacedBy(currentDimensions().S8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The underline is drawn only when a date is set; tapping the text opens the
                // picker even when a date is already chosen, unlike the icon.
                Text(
                    text = selectedDate,
                    modifier = Modifier
                        .clickable(interactionSource, null, onClick = onClick)
                        .spacedUnderline(state.value != null),
                    style = currentFont().label.mediumLight
                )

                // Uses the same null check as onClickIcon, so the arrow (or selectionIcon) pairs
                // with opening the picker and the clear icon pairs with clearing.
                val icon = if (state.value == null) {
                    state.selectionIcon ?: R.drawable.ic_right_arrow
                } else {
                    state.clearIcon ?: R.drawable.ic_clear
                }
                // Opens the picker when no date is set, clears the date otherwise
                val onClickIcon: () -> Unit = remember(state, onDateSelected) {
                    {
                        // Keyed on state and onDateSelected, so a new state object rebuilds the
                        // lambda and the null check reads the current value; clearing sends null
                        // to the callback and leaves showModal untouched.
                        if (state.value == null) {
                            showModal.value = true
                        } else {
                            onDateSelected(null)
                        }
                    }
                }
                // Both icon variants reuse the placeholder string as their content description.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(R.string.date_input_placeholder),
                    modifier = Modifier
                        .size(currentDimensions().M24)
                        .clickable(interactionSource, null, onClick = onClickIcon),
                    tint = currentColors().secondary.dark
                )
            }
        }

        Spacer(modifier = Modifier.height(currentDimensions().S4))
    }

    // Called as a sibling of the Column on every recomposition; it receives showModal as
    // openDialog plus the state's button texts and selectableDates, and a picked date goes
    // straight to onDateSelected.
    ModalDatePicker(
        openDialog = showModal,
        confirmText = state.pickerConfirmText,
        dismissText = state.pickerDismissText,
        onDateSelected = onDateSelected,
        dates = state.selectableDates
    )
}
