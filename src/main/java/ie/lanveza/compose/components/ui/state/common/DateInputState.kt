package ie.lanveza.compose.components.ui.state.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

/**
 * @property primaryLabel Date input label
 * @property secondaryLabel Date input Small Light label on right of primary label
 * @property datePlaceholder Text to show before user selects a date
 * @property pickerConfirmText Text used for dialog confirm button
 * @property pickerDismissText Text used for dialog cancel/dismiss button
 * @property clearIcon Icon used for button used to clear currently active date selection
 * @property selectionIcon Icon used for button used to open/toggle date picker dialog
 * @property selectableDates Used to specify which dates are selectable - allowing you to disable future or past dates for example
 * @property value Milliseconds representation of the selected date, or null.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class DateInputState(
    val primaryLabel: String,
    val secondaryLabel: String?,
    val datePlaceholder: String?,
    val pickerConfirmText: String?,
    val pickerDismissText: String?,
    val clearIcon: Int?,
    val selectionIcon: Int?,
    val selectableDates: SelectableDates?,
    val value: Long?
)
