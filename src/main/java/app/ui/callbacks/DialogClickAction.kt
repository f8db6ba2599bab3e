package app.ui.callbacks

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import ie.lanveza.compose.components.ui.state.common.DateInputState
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.TextInputState

// 0 -> runs the callback once, marks it as done and resets the float state — (callback, MutableState<Boolean>, MutableFloatState)
// 1 -> passes the entered text and the selected dropdown key as an Int (0 if none) — (callback, TextInputState, DropdownState)
// 2 -> opens the date dialog if no date is set, else clears the date — (DateInputState, MutableState<Boolean>, onDateSelected)
// else -> passes the picked date, if any, and closes the dialog — (DatePickerState, MutableState<Boolean>, onDateSelected)
class DialogClickAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val alreadyOpened = second as MutableState<Boolean>

                // The guard lets the callback run at most once for a given MutableState. Later
                // clicks do nothing until something else sets the value back to false.
                if (!alreadyOpened.value) {
                    (first as () -> Unit).invoke()
                    alreadyOpened.value = true
                    (third as MutableFloatState).floatValue = 0f
                }
            }

            1 -> {
                val location = (second as TextInputState).text

                // The key is parsed with toInt, so a non-numeric key throws NumberFormatException.
                // A missing selection or key gives 0.
                val selectedDistance = (third as DropdownState).selected?.key?.toInt() ?: 0

                (first as (String?, Int) -> Unit).invoke(location, selectedDistance)
            }

            2 -> {
                val dateState = first as DateInputState

                val openDateDialog = second as MutableState<Boolean>

                // This acts as a toggle: an empty date opens the dialog, and a set date is cleared
                // by passing null to the callback.
                if (dateState.value == null) {
                    openDateDialog.value = true
                } else {
                    (third as (Long?) -> Unit).invoke(null)
                }
            }

            else -> {
                val dateState = first as DatePickerState

                val openDateDialog = second as MutableState<Boolean>

                val onDateSelected = third as (Long) -> Unit

                // The callback runs only when a date was picked.
                dateState.selectedDateMillis?.let { millis ->
                    onDateSelected.invoke(millis)
                }

                // The dialog closes even when nothing was selected.
                openDateDialog.value = false
            }
        }

    }

}
