/*
 * Lists a single-select filter's values in the base dialog and applies a tapped value to the
 * search. Each onStart rebuilds the adapter from filter.values with the stored selectedIndex, so
 * the last choice shows as checked when the dialog reopens. onItemClick stores the choice, updates
 * the owning row view and the presenter, then dismisses.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

open class SPSingleSelectRangeSearchFilterDialog :
    SPSearchFilterDialog(),
    SPListSingleSelectDialogAdapter.SPListSingleSelectClickListener {
    var filter: SingleSelectRangeFilter? = null
    var selectedIndex: Int = 0
    var filterView: SPSingleSelectRangeFilterView? = null // backwards reference

    override fun onStart() {
        super.onStart()
        DaftSingleton.getInstance().recordJourneyStep(javaClass.simpleName)
        filter?.displayName?.run { titleTextView.text = this }
        // With no filter set, the list gets no adapter and stays empty.
        filter?.values?.run {
            with(recyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@SPSingleSelectRangeSearchFilterDialog.context)
                itemAnimator = DefaultItemAnimator()
                adapter = SPListSingleSelectDialogAdapter(this@run, selectedIndex, this@SPSingleSelectRangeSearchFilterDialog)
            }
        }
    }

    final override fun onItemClick(position: Int) {
        selectedIndex = position

        // Without a row view, only selectedIndex changes before the dismiss.
        filterView?.let { view ->
            view.valueTextView.text = view.filter.values[position].displayName
            val filter = view.filter
            // The row's listener must be an SPSearchFilterFragment with an
            // SPSearchFilterPresenterImpl presenter, or these casts throw.
            val filterViewListener = view.filterViewListener as SPSearchFilterFragment
            val presenter = filterViewListener.presenter as SPSearchFilterPresenterImpl
            val daftFilter = DaftFilter(position, filter, false)

            presenter.searchManager.addOrReplaceFilter(daftFilter)
            presenter.updateFilterSelection(position, filter)
            presenter.updateResetVisibility()
        }
        dismiss()
    }
}
