/*
 * Shows one single-select filter as a label and its current value, and opens a
 * SPListSingleSelectSearchFilterDialog when tapped. The dialog is built once in init and linked
 * back to this view, so it can change the value text. updateSelectedValue keeps the dialog's
 * selectedIndex and the shown text in step when the selection is set from outside.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale

class SPListSingleSelectFilterView(
    context: Context,
    var filter: ListSingleSelectFilter,
    var fragmentManager: FragmentManager,
    val filterViewListener: SPFilterViewListener,
    var labelPrefix: String? = null
) : ConstraintLayout(context, null, 0) {

    /**
     * Reused on every tap, so the dialog keeps its selectedIndex between openings.
     */
    lateinit var dialog: SPListSingleSelectSearchFilterDialog
    /**
     * Holds the click subscription; disposing it stops taps from opening the dialog.
     */
    val disposables = CompositeDisposable()

    init {
        View.inflate(context, R.layout.sp_single_select_filter_view, this)

        // The label is the filter's displayName followed by the colon string resource.
        findViewById<TextView>(R.id.sp_search_filter_label_textview).text = filter.displayName + context.getString(R.string.colon)
        // The first value is shown at start; an empty values list throws IndexOutOfBoundsException
        // here.
        filter.values[0].displayName.let {
            // With prefix "€" and value "500" the text is "€500"; with no prefix the value is
            // shown alone.
            val text = labelPrefix?.let { prefix -> prefix + it } ?: it
            findViewById<TextView>(R.id.sp_search_filter_value_textview).text = text
        }

        dialog = SPListSingleSelectSearchFilterDialog()
        dialog.apply {
            filterView = this@SPListSingleSelectFilterView
            filter = this@SPListSingleSelectFilterView.filter
        }

        disposables.add(throttleClicks().subscribe {
            fragmentManager.run {
                val capitalizedFilterName = filter.displayName.uppercase(Locale.getDefault())
                // The tag is built from the upper-cased name, so a filter named "Price" gets
                // "PRICE_FILTER_DIALOG".
                dialog.show(this, "${capitalizedFilterName}_FILTER_DIALOG")
            }
            (filterViewListener as SPSearchFilterFragment).presenter
        })
    }

    /**
     * null is treated as 0. With -1 the dialog index is set but the shown text stays unchanged.
     */
    fun updateSelectedValue(selectedPosition: Int?) {
        val position = selectedPosition ?: 0
        dialog.selectedIndex = position
        if (position != -1) findViewById<TextView>(R.id.sp_search_filter_value_textview).text = filter.values[position].displayName.let { labelPrefix?.let { prefix -> prefix + it } ?: it }
    }
}
