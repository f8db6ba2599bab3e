/*
 * A filter row for a multi-select filter that shows its label and a summary of the chosen options.
 * One SPListMultiSelectSearchFilterDialog is created with the view and reused for every tap, and
 * it holds back-references to this view and to the filter. Each tap gives the dialog a fresh copy
 * of selectedPositions, so the dialog never works on the view's own list.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale

class SPListMultiSelectFilterView(context: Context, var filter: ListMultiSelectFilter,
                                           var fragmentManager: FragmentManager,
                                           val filterViewListener: SPFilterViewListener) : ConstraintLayout(context, null, 0) {
    private val disposables: CompositeDisposable
    val dialog: SPListMultiSelectSearchFilterDialog

    /**
     * These are indexes into filter.values, and an empty list means nothing is chosen.
     */
    internal var selectedPositions: ArrayList<Int>

    init {
        this.disposables = CompositeDisposable()
        this.selectedPositions = ArrayList()
        this.dialog = SPListMultiSelectSearchFilterDialog()

        View.inflate(getContext(), R.layout.sp_single_select_filter_view, this)
        (findViewById(R.id.sp_search_filter_label_textview) as TextView).text = filter.displayName + getContext()?.getString(R.string.colon)
        this.updateValueText()

        this.dialog.filterView = this
        this.dialog.filter = this.filter

        // selectedPositions has just been created empty here, so this first copy is always empty.
        // The real copy is made on each tap.
        val intList = ArrayList<Int>(this.selectedPositions.size)

        for (element in selectedPositions) {
            intList.add(element)
        }

        this.dialog.selectedPositions = intList

        this.disposables.plus(
                this@SPListMultiSelectFilterView.throttleClicks().subscribe {
                    val intList = ArrayList<Int>(this@SPListMultiSelectFilterView.selectedPositions.size)
                    for (element in this@SPListMultiSelectFilterView.selectedPositions) {
                        intList.add(element)
                    }
                    dialog.selectedPositions = intList

                    // The tag is the uppercased display name plus a suffix. For example,
                    // "Facilities" gives "FACILITIES_FILTER_DIALOG".
                    dialog.show(fragmentManager,
                            "${filter.displayName.uppercase(Locale.getDefault())}_FILTER_DIALOG")
                }
        )
    }

    /**
     * For example, an empty list shows values[0], [4] shows values[4], and [2, 5] shows values[2]
     * plus " (+1)". The first element in list order is the one named, and values must not be
     * empty.
     */
    internal fun updateValueText() {
        this.findViewById<TextView>(R.id.sp_search_filter_value_textview).text =
                when {
                    this.selectedPositions.isEmpty() -> filter.values[0].displayName
                    this.selectedPositions.size > 1 -> filter.values[this.selectedPositions[0]].displayName + " (+" + (this.selectedPositions.size - 1) + ")"
                    else -> filter.values[this.selectedPositions[0]].displayName
                }
    }

}
