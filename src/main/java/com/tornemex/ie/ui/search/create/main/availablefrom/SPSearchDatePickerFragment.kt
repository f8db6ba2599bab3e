/*
 * Shows a date picker dialog for a search filter and reports the picked date as a string of epoch
 * milliseconds. onCreateDialog opens on selectedDate when it holds a positive value, otherwise on
 * today. onDateSet stores the choice in selectedDate and passes it to clickListener, while the
 * neutral button passes null. clickListener is cast to DatePickerRangeFilterView before each call.
 */
package com.tornemex.ie.ui.search.create.main.availablefrom

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.create.main.spfilters.DatePickerRangeFilterView
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SPSearchDatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    var datePicker: DatePicker? = null
    var selectedDate: String? = null
    var clickListener: SPSearchDatePickerFragmentClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null selectedDate, or a stored value of 0 or less, leaves the calendar at the current
        // time.
        val c: Calendar = selectedDate?.toLong()?.let {
            Calendar.getInstance().apply {
                if (it > 0) {
                    timeInMillis = it
                }
            }
        } ?: Calendar.getInstance()

        // Create a new instance of DatePickerDialog and return it
        val dialog = DatePickerDialog(
            requireActivity(), R.style.DaftDatePickerTheme, this,
            c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH],
        )
        dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "CLEAR") { _, _ ->
            clickListener?.let { (it as DatePickerRangeFilterView).onDateSelected(null) }
        }

        datePicker = dialog.datePicker
        val calendarTimeInMillis: Long = c.timeInMillis
        datePicker?.apply {
            this.minDate = Calendar.getInstance().timeInMillis - DateUtils.MINUTE_IN_MILLIS // min date is current date
            // The upper bound counts from the preselected date, not today: a stored date 30 days
            // ahead allows picking up to 210 days ahead.
            this.maxDate = calendarTimeInMillis + TimeUnit.DAYS.toMillis(180L) // max date is 180 days from the calendar's date
        }
        return dialog
    }

    interface SPSearchDatePickerFragmentClickListener {
        fun onDateSelected(date: String?)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        if (year > 0 && month >= 0 && day > 0) {
            val calendar = Calendar.getInstance()
            // Sets the year, the zero-based month and the day while keeping the current time of
            // day, so the stored millis depend on when the user picked.
            calendar[year, month] = day
            val selectedDate: String = calendar.timeInMillis.toString()
            this.selectedDate = selectedDate
            clickListener?.let { (it as DatePickerRangeFilterView).onDateSelected(selectedDate) }
        }
    }
}
