/*
 * Shows a filter as an on/off row: a label from the first value's display name and a switch whose
 * starting state comes from the constructor. Tapping the label flips the switch, and every flip,
 * by label or by switch, goes to ToggleCheckedListener, built with this view and defaultState.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import filterlisteners.ToggleCheckedListener
import filterlisteners.ToggleTouchListener

@SuppressLint("ViewConstructor")
class SpToggleFilterView(
    context: Context,
    var filter: ToggleFilter,
    val filterViewListener: SPFilterViewListener,
    checked: Boolean = false,
) : ConstraintLayout(context) {
    companion object {
        const val defaultState = 0
    }

    var labelPrefix: String? = null
        set(value) {
            field = value
            // A null prefix leaves just the name; filter.values must not be empty.
            findViewById<TextView>(R.id.sp_search_filter_label_textview).text =
                (value ?: "") + filter.values[0].displayName
        }

    init {
        inflate(context, R.layout.sp_toggle_filter_view_layout, this)
        val labelTextView = findViewById<TextView>(R.id.sp_search_filter_label_textview)
        // The label is the first value's display name. A prefix set later is joined on by
        // labelPrefix's setter.
        labelPrefix?.let { prefix ->
            filter.values[0].displayName.let { name -> labelTextView.text = prefix + name }
        } ?: run { labelTextView.text = filter.values[0].displayName }

        setOnTouchListener(ToggleTouchListener())

        val toggleSwitch = findViewById<SwitchCompat>(R.id.toggle_switch)

        val toggleLabelListener = OnClickListener { toggleSwitch.toggle() }
        labelTextView.setOnClickListener(toggleLabelListener)

        // The state is set before the checked listener is attached, so the starting state is not
        // reported as a change.
        toggleSwitch.isChecked = checked

        toggleSwitch.setOnCheckedChangeListener(
            ToggleCheckedListener(this, defaultState),
        )
    }
}
