/*
 * Shows a multi-select filter's values as a list inside an AlertDialog with confirm and cancel
 * buttons. onCreateDialog calls createContentView, which assigns recyclerView and titleTextView,
 * so both exist before onStart fills them. Each onStart sets the title, builds the adapter once
 * and then reuses it, and hands it the dialog's selectedPositions list. The two buttons are served
 * by SPListMultiSelectClickListener instances built with this dialog and the codes 0 and 1.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import filterlisteners.SPListMultiSelectClickListener

class SPListMultiSelectSearchFilterDialog : SPSearchFilterDialog() {

    /**
     * Kept across openings so a later onStart reuses this adapter and keeps its state.
     */
    var listAdapter: SPListMultiSelectDialogAdapter? = null

    var filter: ListMultiSelectFilter? = null
    var filterView: SPListMultiSelectFilterView? = null
    /**
     * The same list object is passed to the adapter, so changes made through either reference are
     * seen by both.
     */
    var selectedPositions: ArrayList<Int> = arrayListOf()
    private val confirmClickListener = SPListMultiSelectClickListener(this, 0)
    private val cancelClickListener = SPListMultiSelectClickListener(this, 1)

    override fun createContentView(): View {
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent because setView on the AlertDialog builder attaches the view.
        val view = inflater.inflate(R.layout.sp_search_filter_dialog_layout, null)
        recyclerView = view.findViewById(R.id.sp_search_filter_dialog_list)
        titleTextView = view.findViewById(R.id.sp_search_filter_dialog_title)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.daft_alert_dialog_style).apply {
            val view = createContentView()
            setView(view)
            setPositiveButton(R.string.confirm, confirmClickListener)
            setNegativeButton(android.R.string.cancel, cancelClickListener)
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        DaftSingleton.getInstance().recordJourneyStep("SPListMultiSelectSearchFilterDialog")
        filter?.displayName?.let {
            titleTextView.text = it
        }

        if (filter?.values != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator()

            if (filter?.values != null) {
                // The elvis builds an adapter only when none is stored yet, and also saves it in
                // listAdapter.
                recyclerView.adapter = listAdapter ?: SPListMultiSelectDialogAdapter(selectedPositions, filter?.values!!).also { listAdapter = it }

                // When nothing is selected, position 0 is added, so the first value starts out
                // selected.
                if (selectedPositions.isEmpty()) {
                    selectedPositions.add(0)
                }

                // The list is assigned again because selectedPositions is a var and may have been
                // replaced after the adapter was built; notifyDataSetChanged then rebinds every
                // row.
                listAdapter?.apply {
                    this.selectedPositions = this@SPListMultiSelectSearchFilterDialog.selectedPositions
                    notifyDataSetChanged()
                }
            }
        }
    }
}
