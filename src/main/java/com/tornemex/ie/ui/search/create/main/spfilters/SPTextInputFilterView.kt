package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.google.android.material.datepicker.a_2

@SuppressLint("ViewConstructor")
class SPTextInputFilterView(
    context: Context,
    val filter: TextInputFilter,
) : LinearLayout(context) {
    /**
     * Null until setFilterViewListener is called after construction.
     */
    var filterViewListener: SPFilterViewListener? = null
    private val valueTextView: TextView

    init {
        val view = inflate(context, R.layout.sp_text_input_filter_view_layout, this)
        val labelTextView = view.findViewById<TextView>(R.id.sp_search_filter_label_textview)
        valueTextView = view.findViewById(R.id.sp_search_filter_value_textview)
        // inflate with this as root returns this view, so the whole row takes the click.
        view.setOnClickListener(a_2(this, 22))

        labelTextView.text = filter.displayName + context.getString(R.string.colon)
    }

    fun setFilterViewListener(filterListener: SPFilterViewListener) {
        filterViewListener = filterListener
    }

    /**
     * Replaces only the value text; the label stays as set in init.
     */
    fun setValue(title: String) {
        valueTextView.text = title
    }
}
