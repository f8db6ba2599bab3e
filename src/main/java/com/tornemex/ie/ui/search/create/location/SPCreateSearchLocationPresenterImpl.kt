/*
 * Drives the location step of search creation and writes each choice into the shared
 * SearchManager. That step covers city, county, college and classified-area lists, autocomplete
 * queries, the nearby toggle and stored custom locations. Repository work runs either in RxJava
 * chains subscribed on ioThread or dbThread and observed on mainThread, or in coroutines launched
 * on mainDispatcher. Results come back through the consumer classes and loader functions, which
 * call displayAreas, showAllAreas, showClassifiedAreas or refreshCustomLocations. Every screen
 * update casts view to LocationFilterActivity. permissionRequested holds the nearby state, and
 * hasChanged compares it and the suggestions with SearchManager to decide whether the action
 * buttons show.
 */
package com.tornemex.ie.ui.search.create.location

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCustomParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.permissions.SinglePermissionFactory
import com.tornemex.ie.core.permissions.interfaces.PermissionController
import com.tornemex.ie.model.Section
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.AutocompleteRequestBody
import com.tornemex.ie.network.models.search.ClassifiedAreasResponse
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.ui.customviews.autoCompleteView.AutocompleteDiffCallback
import com.tornemex.ie.ui.customviews.autoCompleteView.CityCountyLocationObject
import com.tornemex.ie.ui.customviews.autoCompleteView.KeyboardDismissingRecyclerView
import com.tornemex.ie.ui.customviews.autoCompleteView.SelectedSuggestionView
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationInteractor
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationPresenter
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationView
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.SearchManager
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Single
import customlocation.CustomLocationDeleter

/**
 * ioThread, dbThread and mainThread are the schedulers for the Rx chains. mainDispatcher is the
 * context each coroutine load is launched in, so the screen calls inside those loads run there.
 */
open class SPCreateSearchLocationPresenterImpl(
    val context: Context,
    val ioThread: Scheduler,
    val mainThread: Scheduler,
    val dbThread: Scheduler,
    val permissionController: PermissionController,
    val view: SPCreateSearchLocationView,
    val analyticsInteractor: AnalyticsInteractor,
    val searchManager: SearchManager,
    val interactor: SPCreateSearchLocationInteractor,
    val mainDispatcher: CoroutineContext,
) : SPCreateSearchLocationPresenter {

    /** The running classified-area or college load; null until the first one starts. */
    var loadJob: Job? = null

    /** The running college load; null until the first one starts. */
    private var collegeJob: Job? = null

    /**
     * Set to null whenever nearby turns on or an autocomplete suggestion is picked.
     */
    var selectedCustomLocation: SPCreateCustomLocationModel? = null
    /**
     * Holds the subscriptions started by fetchAllAreas, the city and county autocomplete,
     * customLocationSwipe and handleCustomLocations.
     */
    val disposables = CompositeDisposable()
    /**
     * Maps each display name to its area, rebuilt from scratch by displayAreas and showAllAreas.
     * When two areas share a name, the later one replaces the earlier value.
     */
    val areasByName: LinkedHashMap<String, Area> = LinkedHashMap()
    /**
     * Sent as the search term in the analytics event logged when an autocomplete returns no areas.
     */
    var lastQuery: String = ""

    /**
     * Acts as the nearby selection state: true while nearby is on. It starts from
     * searchManager.nearby, flips in refreshLocationState and is cleared by onSuggestionSelected.
     * hasChanged compares it with searchManager.nearby.
     */
    var permissionRequested: Boolean = false

    companion object {

        /**
         * Static so the Rx consumer and the college coroutine can call it with a presenter. It
         * rebuilds areasByName and decides whether counts show. It then diffs the autocomplete
         * adapter to the new list, toggles the list and the no-results view, and hides the
         * progress spinner. An empty result is also reported to analytics with the search term,
         * section and current picks.
         */
        @JvmStatic
        fun displayAreas(presenter: SPCreateSearchLocationPresenterImpl, areas: List<Area>) {
            presenter.areasByName.clear()

            // The map fills areasByName as it collects the names.
            val areaNames: List<String> = areas.map {
                presenter.areasByName[it.displayName] = it
                it.displayName
            }

            val searchManager = presenter.searchManager

            // if any filters are set, we always want to hide the count
            val anyFilterSet = searchManager.filters.any { filter ->
                val predicate = when (filter) {
                    is DaftFilter -> filter.checked || filter.index?.takeIf { it != 0 } != null
                    is DaftRangeFilter -> filter.from.isNotEmpty() || filter.to.isNotEmpty()
                    is DaftMultiSelectFilter -> !filter.values.isNullOrEmpty() && filter.values!![0] != "0"
                    else -> false
                }
                // predicate is true for a DaftFilter that is checked or has a non-null, nonzero
                // index, and for a DaftRangeFilter with a from or to value. It is also true for a
                // DaftMultiSelectFilter whose first value is not "0". For example, an unchecked
                // DaftFilter with index 0 counts as unset, while one with index 2 counts as set.
                if (predicate) {
                    return@any true
                }
                false
            }

            val activity = presenter.view as LocationFilterActivity
            val autocompleteView = activity.binding.autocompleteView.presenter.view
            val mutableAreas = areas as MutableList<Area>
            val adapter = autocompleteView.adapter
            if (adapter != null) {
                adapter.showCounts = !anyFilterSet
                adapter.section = if (anyFilterSet) null else searchManager.section
                // calculateDiff runs now, while adapter.items still holds the old rows. The same
                // list is then cleared and refilled in place, so the diff has to come first.
                val diffResult = DiffUtil.calculateDiff(AutocompleteDiffCallback(adapter.items, mutableAreas))
                adapter.items.clear()
                adapter.items.addAll(mutableAreas)
                diffResult.dispatchUpdatesTo(adapter)
            }
            // An empty result hides the suggestion list and shows the activity's no-results view,
            // reached through the autocomplete listener. The spinner is hidden in both cases.
            val empty = areas.isEmpty()
            autocompleteView.findViewById<View>(R.id.location_suggestion_list).setVisible(!empty)
            val listener = autocompleteView.autoCompleteViewListener
            if (listener != null) {
                (listener as LocationFilterActivity).binding.noResultsView.setVisible(empty)
            }
            autocompleteView.findViewById<View>(R.id.autocomplete_progress).setVisible(false)

            if (areas.isEmpty()) {
                val searchTerm = presenter.lastQuery
                val section = searchManager.section.stringValue
                // The current picks, joined as in getSelectedLocationsText, for example "A; B", or
                // empty when none are picked.
                val filterCategory = presenter.getSelectedLocationsText()

                // analytics for location search return an empty list of areas
                val firebaseInteractor =
                    (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEventWithCustomParam(
                    "filter_location_non_matching_used",
                    section,
                    filterCategory,
                    "filter_location_not_matching_label",
                    searchTerm
                )
                val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaCustomBundle(
                    section,
                    filterCategory,
                    "filter_location_not_matching_label",
                    searchTerm
                )
                logFirebaseEvent(
                    firebaseInteractor.firebaseAnalytics,
                    "filter_location_non_matching_used",
                    bundle,
                    firebaseInteractor.context
                )
            }
        }
    }

    /**
     * Registers two single permissions with the controller, each calling refreshLocationState when
     * it resolves. The nearby state starts from searchManager.nearby, so the screen opens with
     * nearby as SearchManager holds it.
     */
    init {
        val onPermissionResult: () -> Unit = { refreshLocationState() }
        val nearbyPermission = SinglePermissionFactory.create(3, onPermissionResult, null)
        val fineLocationPermission = SinglePermissionFactory.create(4, onPermissionResult, null)
        val controller = permissionController as DaftPermissionController
        controller.addPermission(nearbyPermission)
        controller.addPermission(fineLocationPermission)
        permissionRequested = searchManager.nearby
    }

    /**
     * Called when nearby turns on. It puts the header title back to black and shows the location
     * search container.
     */
    fun resetSearchHeader() {
        val activity = view as LocationFilterActivity
        val title = activity.binding.searchHeaderTitle
        title.setTextColor(ContextCompat.getColor(title.context, R.color.black))
        activity.binding.locationSearchContainer.setVisible(true)
    }

    /**
     * An empty string when nothing is picked, the name alone for one pick, and otherwise the names
     * joined with "; ", for example "A; B". A suggestion without a location adds an empty name.
     */
    fun getSelectedLocationsText(): String {
        return when {
            searchManager.locationSuggestions.isEmpty() -> ""
            searchManager.locationSuggestions.size == 1 -> searchManager.locationSuggestions[0].location?.displayName
                ?: ""
            else -> searchManager.locationSuggestions.joinToString(separator = "; ") { it.location?.displayName ?: "" }
        }
    }

    /**
     * Builds the city and county list from the full area list and caches all areas in
     * DaftSingleton. Cities are the names containing "City" and counties the names containing
     * "(County)", each group sorted by name under its own title row. So "X City" is a city and "Y
     * (County)" a county, "Cityview (County)" appears in both groups, and a name matching neither
     * is left out. The screen is then set to Success.
     */
    fun showAllAreas(areas: List<Area>) {
        areasByName.clear()

        val areaNames: List<String> = areas.map {
            areasByName[it.displayName] = it
            it.displayName
        }
        DaftSingleton.getInstance().entries = areas

        val allAreas: MutableList<Area> = mutableListOf<Area>()
        allAreas.addAll(areas)

        val cities: List<Area> =
            allAreas.filter { it.displayName.contains("City") }.sortedBy { it.displayName }

        val counties: List<Area> =
            allAreas.filter { it.displayName.contains("(County)") }.sortedBy { it.displayName }

        val locationItems = mutableListOf<CityCountyLocationObject>()
        locationItems.add(CityCountyLocationObject(null, context.resources.getString(R.string.cities_title), 1))

        cities.forEach {
            locationItems.add(CityCountyLocationObject(it, null, 0))
        }

        locationItems.add(CityCountyLocationObject(null, context.resources.getString(R.string.counties_title), 1))

        counties.forEach {
            locationItems.add(CityCountyLocationObject(it, null, 0))
        }

        val activity = view as LocationFilterActivity
        activity.updateCityCountyList(ArrayList(locationItems))
        activity.setScreenState(ScreenState.Success)
    }

    /**
     * Sets Success, caches the response in DaftSingleton and then builds the list. Sections are
     * compared by stringValue. Any section other than the two student sections gets a cities title
     * with the cities, then a counties title with the counties. The student sections get a single
     * college/university title followed by the colleges.
     */
    fun showClassifiedAreas(response: ClassifiedAreasResponse) {
        val activity = view as LocationFilterActivity
        activity.setScreenState(ScreenState.Success)
        DaftSingleton.getInstance().classifiedAreas = response
        val section = searchManager.section

        val locationItems = mutableListOf<CityCountyLocationObject>()
        if (section.stringValue != Section.STUDENT_TO_SHARE.stringValue &&
            section.stringValue != Section.STUDENT_TO_RENT.stringValue
        ) {
            locationItems.add(CityCountyLocationObject(null, context.resources.getString(R.string.cities_title), 1))
            response.cities.forEach {
                locationItems.add(CityCountyLocationObject(it, null, 0))
            }
            locationItems.add(CityCountyLocationObject(null, context.resources.getString(R.string.counties_title), 1))
            response.counties.forEach {
                locationItems.add(CityCountyLocationObject(it, null, 0))
            }
        } else {
            val colleges = response.colleges
            locationItems.add(
                CityCountyLocationObject(null, context.resources.getString(R.string.college_university_title), 1)
            )
            colleges.forEach {
                locationItems.add(CityCountyLocationObject(it, null, 0))
            }
        }
        activity.updateCityCountyList(ArrayList(locationItems))
    }

    /**
     * Toggles nearby. When it is off and requestMissingPermissions() returns true, it turns on and
     * every other location selection is cleared. When it is on, it turns off and the nearby row is
     * shown unselected. Apply stays enabled only while the selection differs from the applied one, a saved
     * search was applied, or nearby differs from the saved flag.
     */
    fun refreshLocationState() {
        val activity = view as LocationFilterActivity

        // permissionRequested false means nearby is off, so this call tries to turn it on.
        if (!permissionRequested) {
            // Nearby turns on only when this returns true. Otherwise the selection is left
            // untouched and only the buttons are refreshed below.
            if ((permissionController as DaftPermissionController).requestMissingPermissions()) {
                permissionRequested = true

                // In a student section, picks already shown in the autocomplete are first added to
                // the city/county adapter, skipping any it already holds, before the autocomplete
                // selection is cleared.
                if (searchManager.isStudentSection()) {
                    val selectedItems = activity.binding.autocompleteView.selectedItems
                    val adapter = activity.cityCountyAdapter
                    if (adapter != null) {
                        for (suggestion in selectedItems) {
                            if (!adapter.isAlreadySelected(suggestion)) {
                                adapter.addSuggestion(suggestion)
                            }
                        }
                    }
                }
                // Turning nearby on clears every other kind of location: the header state, the
                // autocomplete picks and their chips, the custom location, the suggestions and the
                // map coordinates.
                resetSearchHeader()
                val autocompleteView = activity.binding.autocompleteView.presenter.view
                autocompleteView.selectedItems.clear()
                autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container).removeAllViews()
                activity.resetCustomLocationSelection()
                selectedCustomLocation = null
                searchManager.customLocation = null
                searchManager.locationSuggestions.clear()
                searchManager.mapSearchCoords = null
            }
        } else {
            permissionRequested = false
            activity.resetNearbySelection()
        }

        // Reached on every path through this method, so the buttons follow hasChanged after each
        // toggle or failed request.
        activity.setActionButtonsVisible(hasChanged())
    }

    /** True while the pending suggestions differ from the committed ones, a saved search was applied, or nearby changed. */
    fun hasChanged() = searchManager.selectedLocations != searchManager.locationSuggestions ||
        searchManager.savedSearchApplied || permissionRequested != searchManager.nearby

    /**
     * Makes the picked suggestion the active kind of location. Nearby, the custom location, the
     * user location and the map coordinates are all cleared before the suggestion is added. The
     * action buttons are then shown without consulting hasChanged.
     */
    fun onSuggestionSelected(suggestion: AutoCompleteLocationSuggestion) {
        permissionRequested = false

        selectedCustomLocation = null

        val activity = view as LocationFilterActivity
        activity.resetCustomLocationSelection()
        activity.resetNearbySelection()

        searchManager.customLocation = null
        searchManager.userLocation = null
        searchManager.nearby = false
        searchManager.mapSearchCoords = null

        searchManager.addSelectedLocation(suggestion)
        activity.setActionButtonsVisible(true)

        // show the chosen suggestion and drop it from the visible suggestion list
        val autocompleteView = activity.binding.autocompleteView
        val selectedView = SelectedSuggestionView(autocompleteView.context, autocompleteView)
        selectedView.setAutoCompleteSuggestion(suggestion)
        autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container).addView(selectedView, 0)
        autocompleteView.selectedItems.add(suggestion)
        // The pick is removed from the list only while the list is visible and only when it is
        // that list's row (a college picked from the other list has a position there). The diff
        // runs from the old items to a copy without that position, and the copy then replaces the items.
        if (autocompleteView.findViewById<KeyboardDismissingRecyclerView>(R.id.location_suggestion_list).visibility == View.VISIBLE) {
            val adapter = autocompleteView.adapter
            if (adapter != null) {
                val position = suggestion.position
                // The position must be in range and hold this suggestion's area. Otherwise a
                // different row would be removed.
                if (position != null && position != -1 && adapter.items.getOrNull(position) == suggestion.location) {
                    val remainingItems = ArrayList<Area>()
                    remainingItems.addAll(adapter.items)
                    remainingItems.removeAt(suggestion.position!!)
                    DiffUtil.calculateDiff(AutocompleteDiffCallback(adapter.items, remainingItems))
                        .dispatchUpdatesTo(adapter)
                    adapter.items = remainingItems
                }
            }
        }
    }

    /**
     * Does nothing unless searchManager.hasSavedFilters() is true. Otherwise it shows the
     * container, gives pendingFilters to the adapter and selects the entry whose id matches
     * searchManager.customLocation. It expects pendingFilters to be set.
     */
    fun refreshCustomLocations() {
        if (!searchManager.hasSavedFilters()) return
        val activity = view as LocationFilterActivity
        activity.binding.customLocationsContainer.visibility = View.VISIBLE
        val locations = searchManager.pendingFilters!!
        activity.customLocationAdapter.items = locations
        activity.customLocationAdapter.notifyDataSetChanged()

        // position of the current custom location, or -1 when it is not in the list
        val customLocations = searchManager.pendingFilters
        // firstOrNull gives null when nothing matches, and indexOf(null) then gives -1. For
        // example, with ids [5, -1, 8] and a custom location id of 8, row 2 is selected. With no
        // custom location, -1 is used.
        val selectedPosition = if (customLocations != null) {
            customLocations.indexOf(customLocations.firstOrNull {
                val customLocation = searchManager.customLocation
                customLocation != null && it.id == customLocation.id
            })
        } else {
            -1
        }
        // Notified a second time so the rows redraw with the new selection.
        activity.customLocationAdapter.selectedPosition = selectedPosition
        activity.customLocationAdapter.notifyDataSetChanged()
    }

    /**
     * Loads every area on ioThread and handles the result on mainThread through
     * FetchAllAreasSuccessConsumer or FetchAllAreasErrorConsumer.
     */
    fun fetchAllAreas() {
        disposables.add(
            (interactor as SPCreateSearchLocationInteractorImpl).spRepository.getAllAreas()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe(FetchAllAreasSuccessConsumer(this), FetchAllAreasErrorConsumer(this))
        )
    }

    /**
     * Launches the classified-area load in a new scope on mainDispatcher and keeps its job in
     * loadJob. A load that is still running is not cancelled.
     */
    fun getClassifiedAreas() {
        loadJob = CoroutineScope(mainDispatcher).launch { loadClassifiedAreas(this@SPCreateSearchLocationPresenterImpl) }
    }

    /** A newer query cancels the college load still running for an older one. */
    fun getCollegeAutoCompleteSuggestions(query: String) {
        collegeJob?.cancel()
        collegeJob = CoroutineScope(mainDispatcher).launch {
            loadCollegeAutoCompleteSuggestions(this@SPCreateSearchLocationPresenterImpl, query)
        }
        // loadJob then points at the latest of either load.
        loadJob = collegeJob
    }

    /**
     * Unlike the college query, an earlier city/county request is not cancelled here. Each request
     * that completes calls displayAreas and replaces the list shown.
     */
    fun getCityCountyAutoCompleteSuggestions(query: String) {
        disposables.add(
            (interactor as SPCreateSearchLocationInteractorImpl).spRepository.getAutoCompleteLocations(AutocompleteRequestBody(query))
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe(CityCountyAutoCompleteSuccessConsumer(this), CityCountyAutoCompleteErrorConsumer(this))
        )
    }

    /** Selects nearby once the location permission is granted; a nearby already selected stays so. */
    fun getNearbyAreas() {
        if (!permissionRequested) refreshLocationState()
    }

    /** Deletes the swiped custom location (the row at position) and reloads the list. */
    fun customLocationSwipe(position: Int) {
        val repository = (interactor as SPCreateSearchLocationInteractorImpl).customLocationRepository
        // The delete runs on dbThread for the model at position in pendingFilters, and
        // CustomLocationSwipeConsumer then reloads the list on mainThread. position must be a
        // valid index into pendingFilters.
        disposables.add(
            Single.create(CustomLocationDeleter(repository, searchManager.pendingFilters!![position], 0))
                .subscribeOn(dbThread)
                .observeOn(mainThread)
                .subscribe(CustomLocationSwipeConsumer(this, position))
        )
    }

    /**
     * Reads every stored custom location on dbThread and hands the list on mainThread to
     * HandleCustomLocationsConsumer. That consumer stores the list and calls
     * refreshCustomLocations.
     */
    fun handleCustomLocations() {
        val repository = (interactor as SPCreateSearchLocationInteractorImpl).customLocationRepository
        disposables.add(
            Single.create<ArrayList<SPCreateCustomLocationModel>> { it.onSuccess(repository.getAllCustomLocations()) }
                .subscribeOn(dbThread)
                .observeOn(mainThread)
                .subscribe(HandleCustomLocationsConsumer(this))
        )
    }
}
