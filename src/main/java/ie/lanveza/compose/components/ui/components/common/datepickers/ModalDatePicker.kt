/*
 * Shows a Material 3 date picker in a dialog whose visibility is a caller-owned boolean state. The
 * caller sets it to true to open the dialog. Confirm, dismiss and outside taps all reset it to
 * false, and only confirm passes the chosen UTC millis onward.
 */
package ie.lanveza.compose.components.ui.components.common.datepickers

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tornemex.ie.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalDatePicker(
    openDialog: MutableState<Boolean>,
    confirmText: String?,
    dismissText: String?,
    onDateSelected: (Long?) -> Unit,
    dates: SelectableDates?
) {
    // Without explicit constraints every date can be selected
    val datePickerState = rememberDatePickerState(selectableDates = dates ?: object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean = true
    })

    // The picker state is remembered outside this check, so an earlier selection survives closing
    // and reopening.
    if (openDialog.value) {
        // The confirm button enables only once a date is chosen, and derivedStateOf recomposes it
        // only when that changes.
        val enabledConfirm by remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
        DatePickerDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                        onDateSelected(datePickerState.selectedDateMillis)
                    },
                    enabled = enabledConfirm
                ) {
                    Text(confirmText ?: stringResource(R.string.date_picker_confirm))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { openDialog.value = false }
                ) {
                    Text(dismissText ?: stringResource(R.string.date_picker_dismiss))
                }
            }
        ) {
            // DatePicker writes the user's choice into datePickerState, which the confirm handler
            // reads.
            DatePicker(state = datePickerState)
        }
    }
}
