/*
 * Shows one single-choice filter as a label and its current value, and opens a
 * SPSingleSelectRangeSearchFilterDialog on throttled clicks. The view and its dialog point at each
 * other: init hands the dialog this view and the filter, the dialog reads selectedIndex when it
 * builds its list, and it writes the row text back when an option is picked.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

@SuppressLint("ViewConstructor")
class SPSingleSelectRangeFilterView(
    context: Context,
    var filter: SingleSelectRangeFilter,
    var fragmentManager: FragmentManager,
    val filterViewListener: SPFilterViewListener,
) : ConstraintLayout(context) {
    val valueTextView: TextView
    val dialog = SPSingleSelectRangeSearchFilterDialog()
    val disposables = CompositeDisposable()

    init {
        inflate(context, R.layout.sp_single_select_filter_view, this)
        val labelTextView = findViewById<TextView>(R.id.sp_search_filter_label_textview)
        valueTextView = findViewById(R.id.sp_search_filter_value_textview)

        // These are set before any click can show the dialog, because the dialog reads both when
        // it starts.
        dialog.filterView = this
        dialog.filter = filter

        labelTextView.text = filter.displayName + context.getString(R.string.colon)

        updateSelection(0)

        disposables.add(throttleClicks().subscribe(ShowDialogConsumer(this)))
    }

    private class ShowDialogConsumer(
        private val view: SPSingleSelectRangeFilterView,
    ) : Consumer<Unit> {
        override fun accept(t: Unit) {
            // The tag comes from the upper-cased display name, so Beds gives BEDS_FILTER_DIALOG.
            // With that tag, the base dialog skips a show while one is still in the manager.
            view.dialog.show(
                view.fragmentManager,
                "${view.filter.displayName.uppercase(Locale.getDefault())}_FILTER_DIALOG",
            )
        }
    }

    fun updateSelection(index: Int?) {
        // A null index falls back to the first value; the index must lie within filter.values.
        val safeIndex = index ?: 0
        dialog.selectedIndex = safeIndex
        valueTextView.text = filter.values[safeIndex].displayName
    }
}
