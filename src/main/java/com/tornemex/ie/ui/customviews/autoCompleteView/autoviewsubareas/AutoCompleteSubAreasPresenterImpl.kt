/*
 * Loads the sub-areas of the area held in searchManager and shows them in a sub-area list
 * fragment, then writes the user's ticked rows back to the location filter screen. fetchSubAreas
 * asks the interactor on ioThread, and onSubAreasFetched runs on mainThread. It refills the shared
 * lists in SubAreaFactory, pre-selects sub-areas already among the search manager's location
 * suggestions, and diffs the new rows into the fragment's adapter. confirmSelection turns the
 * adapter's ticked rows into suggestions on the location activity's search manager, then dismisses
 * the fragment and disposes subscriptions. Every method casts view to AutoCompleteSubAreasFragment
 * and most use its binding, so the fragment's binding must already be set.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.databinding.FragmentSubAreasLayoutBinding
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasInteractor
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasPresenter
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasView
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.create.location.SPCreateSearchLocationPresenterImpl
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.google.android.material.snackbar.Snackbar
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class AutoCompleteSubAreasPresenterImpl(
    context: Context,
    private val interactor: AutoCompleteSubAreasInteractor,
    val view: AutoCompleteSubAreasView,
    private val mainThread: Scheduler,
    private val ioThread: Scheduler,
    searchManager: SearchManager
) : AutoCompleteSubAreasPresenter {

    val searchManager: SearchManager =
        searchManager
    private val disposables: CompositeDisposable =
        CompositeDisposable()

    override fun fetchSubAreas() {
        (view as AutoCompleteSubAreasFragment).binding!!.loadingView.setVisible(true)
        // Without a selected area nothing is fetched and the error snackbar appears instead; its
        // retry calls this method again.
        val selectedId = searchManager.selectedArea?.id ?: return showError()
        // Results are observed on mainThread because onSubAreasFetched changes views, and the
        // subscription is kept in disposables so confirmSelection can dispose it.
        val d: Disposable = interactor.getSubAreasById(selectedId).subscribeOn(ioThread)
            .observeOn(mainThread).subscribe(::onSubAreasFetched, ::onSubAreasError)
        disposables.add(d)
    }

    private fun onSubAreasFetched(subAreaList: List<Area>) {
        val fragment = view as AutoCompleteSubAreasFragment
        fragment.binding!!.loadingView.setVisible(false)
        // This list is shared through SubAreaFactory and is cleared on each fetch, so rows from an
        // earlier parent area are not kept.
        val alObjects: ArrayList<SubAreasLocationObject> = SubAreaFactory.subAreas
        val parentArea: Area = searchManager.selectedArea!!
        alObjects.clear()
        // Row order is a type 3 row for the parent labelled "All <name> Areas", then a type 1 row
        // with no area, then one type 0 row per sub-area in the order returned; two sub-areas give
        // four rows.
        alObjects.add(
            SubAreasLocationObject(
                3,
                parentArea,
                "All ${parentArea.displayName} Areas"
            )
        )
        alObjects.add(SubAreasLocationObject(1, null, null))
        for (subArea: Area in subAreaList) {
            alObjects.add(SubAreasLocationObject(0, subArea, null))
        }
        val selectedSubLocations: List<AutoCompleteLocationSuggestion> =
            searchManager.locationSuggestions
        val selectedSubAreas: ArrayList<SubAreasLocationObject> =
            SubAreaFactory.selectedSubAreas
        selectedSubAreas.clear()

        // Sub-areas are pre-selected only while the parent area itself is not selected
        if (selectedSubLocations.none { it: AutoCompleteLocationSuggestion -> it.location?.id == parentArea.id }) {
            // A suggestion counts as a sub-area only when its location equals one of the fetched
            // Area objects.
            val filteredList: MutableList<AutoCompleteLocationSuggestion?> =
                selectedSubLocations.filter { it: AutoCompleteLocationSuggestion -> subAreaList.contains(it.location) }
                    .toMutableList()
            for (suggestion: AutoCompleteLocationSuggestion? in filteredList) {
                selectedSubAreas.add(
                    SubAreasLocationObject(
                        0,
                        suggestion!!.location,
                        null
                    )
                )
            }
        }

        // The fragment is told whether anything starts out ticked.
        fragment.animateWidth(selectedSubAreas.isNotEmpty())

        // The adapter's selection is replaced rather than merged with what it held before.
        fragment.adapter?.selectedLocations?.clear()
        fragment.adapter?.selectedLocations?.addAll(selectedSubAreas)

        val adapter: AutoCompleteSubAreasAdapter? = fragment.adapter
        if (adapter != null) {
            val today = adapter.items
            // The diff is taken while the adapter still holds its old rows, before they are
            // replaced in place, so only the rows that changed are redrawn.
            val result: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(SubAreasDiffCallback(today, alObjects))
            today.clear()
            today.addAll(alObjects)
            result.dispatchUpdatesTo(adapter)
        }
    }

    private fun onSubAreasError(e: Throwable) {
        // The failure is recorded before the retry snackbar is shown.
        CrashlyticsUtil.recordException(e)
        showError()
    }

    /**
     * Each row becomes a suggestion that carries the selected area's id, -1 and the row's area; a
     * null list gives an empty result, while a null row or no selected area throws.
     */
    fun toLocationSuggestions(
        items: ArrayList<SubAreasLocationObject?>?
    ): ArrayList<AutoCompleteLocationSuggestion?> {
        val mapped = ArrayList<AutoCompleteLocationSuggestion?>()
        if (items != null) {
            for (item: SubAreasLocationObject? in items) {
                mapped.add(
                    AutoCompleteLocationSuggestion(
                        searchManager.selectedArea!!.id,
                        -1,
                        item!!.area
                    )
                )
            }
        }
        return mapped
    }

    override fun confirmSelection() {
        val fragment = view as AutoCompleteSubAreasFragment
        fragment.locationActivity?.presenter
        val activity: LocationFilterActivity? = fragment.locationActivity
        // Without a location activity nothing is written back, but the fragment is still dismissed
        // and the subscriptions disposed.
        if (activity != null) {
            val presenter = activity.presenter as SPCreateSearchLocationPresenterImpl
            val manager: SearchManager = presenter.searchManager
            // The sheet's un-ticked sub-areas are dropped, as its Reset drops them, and the ticked
            // ones become location suggestions; each replaces its parent area.
            val ticked = fragment.adapter?.selectedLocations.orEmpty().map { it.area }
            // Unticked means type 0 rows whose area is not among the ticked areas; the type 3 and
            // type 1 rows are never removed here.
            val unticked = fragment.adapter?.items.orEmpty().filter { it.viewType == 0 && it.area !in ticked }.map { it.area }
            manager.locationSuggestions.removeAll { it.location in unticked }
            toLocationSuggestions(fragment.adapter?.selectedLocations?.let { ArrayList(it) })
                .filterNotNull().forEach(manager::addSelectedLocation)
            // Only the first selected location is compared with the selected area
            val iterator = manager.selectedLocations.iterator()
            if (iterator.hasNext()) {
                val location: Area = iterator.next().location!!
                if (location.id == manager.selectedArea!!.id && manager.selectedLocations.isEmpty()) {
                    manager.clearLocations()
                }
            }
            (presenter.view as LocationFilterActivity).setSubAreaSelections(manager.locationSuggestions)
        }
        fragment.dismiss()
        // Disposing after dismiss ends any fetch that is still running.
        disposables.dispose()
    }

    fun showError() {
        val fragment = view as AutoCompleteSubAreasFragment
        fragment.binding!!.loadingView.setVisible(false)
        val binding: FragmentSubAreasLayoutBinding = fragment.binding!!
        // The snackbar is attached to the fragment's container, and its Retry action shows the
        // loading view again through fetchSubAreas.
        val snackbar = Snackbar.make(
            binding.container, binding.container
                .resources.getText(R.string.sub_area_error), Snackbar.LENGTH_LONG
        )
        snackbar.setAction(R.string.retry) {
            snackbar.dismiss()
            fetchSubAreas()
        }
        snackbar.show()
    }

}
