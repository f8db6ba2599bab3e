/*
 * Holds the mutable state of a property search (section, sort, filters, paging, location choices
 * and saved-search data) and keeps searchForm in step with it. The section and sortBy setters,
 * setTerms, setAreas, clearLocations and reset all write through to searchForm. The add and remove
 * methods edit the suggestion lists in place. buildRequest turns the current state into
 * requestBody, so state is set first and the request built last. copyFrom and
 * toSavedSearchLocation carry that state into another manager or into a saved-location snapshot.
 */
package com.tornemex.ie.ui.search.create.main

import android.content.Context
import android.location.Location
import com.tornemex.ie.R
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.model.Section
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.myaccount.SavedAdListing
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.util.LocationCoords

class SearchManager(val searchForm: SearchForm) {

    /**
     * Adds the selected area as a suggestion, then drops every suggestion whose parent is that
     * area; nothing happens while selectedArea is null. The filter call makes a separate list
     * first, so removing from locationSuggestions inside forEach never changes the list being
     * iterated.
     */
    fun applyLocationFilter() {
        if (selectedArea != null) {
            val newSuggestion = AutoCompleteLocationSuggestion(-1, -1, selectedArea)

            if (!locationSuggestions.contains(newSuggestion)) {
                locationSuggestions.add(newSuggestion)
            }
            locationSuggestions.filter { it.parentLocationId == selectedArea!!.id }.forEach { suggestion ->
                if (locationSuggestions.contains(suggestion)) {
                    locationSuggestions.remove(suggestion)
                }
            }
        }
    }

    /**
     * Replaces each filter that has the same id, carrying over its isHidden flag, or appends the
     * filter when none matches. The scan also stores in filterIndex the last existing position
     * holding id 15002, so filterIndex is not updated when the list is empty or when that filter
     * is the one being appended.
     */
    fun addOrReplaceFilter(filter: DaftBaseFilter) {
        if (filters.size == 0) {
            filters.add(filter)
        } else {
            var updated = false
            for (pos in 0 until filters.size) {
                if (filters[pos].filter.id != null && filters[pos].filter.id == 15002) {
                    filterIndex = pos
                }

                if (filters[pos].filter.id == filter.filter.id) {
                    filter.isHidden = filters[pos].isHidden
                    filters[pos] = filter
                    updated = true
                }
            }
            if (!updated) {
                filters.add(filter)
            }
        }
    }

    /**
     * Counterpart of applyLocationFilter: picking a child location removes the suggestion whose
     * location id equals its parentLocationId. In the none check, two null locations count as the
     * same id.
     */
    fun addSelectedLocation(selectedLocation: AutoCompleteLocationSuggestion) {
        // Only add the location when no suggestion with the same location id is present
        if (!locationSuggestions.contains(selectedLocation) &&
            locationSuggestions.none { it.location?.id == selectedLocation.location?.id }
        ) {
            locationSuggestions.add(selectedLocation)
        }
        locationSuggestions.filter { it.location?.id == selectedLocation.parentLocationId }.forEach { suggestion ->
            if (locationSuggestions.contains(suggestion)) {
                locationSuggestions.remove(suggestion)
            }
        }
    }

    var savedSearch: SPSavedSearch? = null
    var savedSearchListing: SavedSearchListing? = null
    var savedFilters: MutableList<DaftBaseFilter>? = null
    var sortOrderId: Int? = null
    var pageSizeId: Int? = null
    var nearby: Boolean = false
    var savedAdListing: SavedAdListing? = null
    var savedSearchApplied: Boolean = false
    var pendingFilters: ArrayList<SPCreateCustomLocationModel>? = null
    var searchTerms: String? = null
    var lastKnownLocation: Location? = null
    var customLocation: SPCreateCustomLocationModel? = null
    var customLocationInProgress: Boolean = false
    var userLocation: Location? = null
    var requestBody: SearchParametersBody? = null
    /**
     * Only when this is true and savedSearchListing is set does buildRequest reuse the saved
     * request.
     */
    var savedSearchLoaded: Boolean = false
    var filtersChanged: Boolean = false
    /**
     * Set only by addOrReplaceFilter or copyFrom; reset leaves it as it is.
     */
    var filterIndex: Int? = null
    var selectedArea: Area? = null

    var mapSearchCoords: LocationCoords? = null
    var radius: SPRadius = SPRadius.ZERO
    val locationSuggestions: ArrayList<AutoCompleteLocationSuggestion> = arrayListOf()

    val recentSuggestions: ArrayList<AutoCompleteLocationSuggestion> = arrayListOf()
    val cachedSuggestions: ArrayList<AutoCompleteLocationSuggestion> = arrayListOf()
    val selectedLocations: ArrayList<AutoCompleteLocationSuggestion> = arrayListOf()

    var filters: MutableList<DaftBaseFilter> = mutableListOf()
    var areaTitles: ArrayList<String> = arrayListOf()
    var paging: Paging = Paging()
    var defaultPaging: Paging = Paging()

    // Set value on both search manager and search form.
    var section: Section = Section.RESIDENTIAL_FOR_SALE
        set(value) {
            // Property initializers bypass this setter, so searchForm.section only changes once
            // section is assigned after construction; the same holds for sortBy below.
            searchForm.section = value
            field = value
            getSectionCode(value)
        }

    // Set value on both search manager and search form.
    var sortBy: SortBy = SortBy.BEST_MATCH
        set(value) {
            searchForm.sortBy = value
            field = value
        }

    companion object {
        /**
         * Sections that are paired share a code, so STUDENT_TO_RENT gives 1, like
         * RESIDENTIAL_TO_RENT. The when has no else branch, so a new Section constant will not
         * compile until it is mapped here.
         */
        fun getSectionCode(section: Section): Int? {
            return when (section) {
                Section.RESIDENTIAL_TO_RENT, Section.STUDENT_TO_RENT -> 1
                Section.RESIDENTIAL_FOR_SALE, Section.STUDENT_TO_SHARE -> 2
                Section.COMMERCIAL_TO_RENT, Section.COMMERCIAL_FOR_SALE -> 5
                Section.SHARING -> 3
                Section.PARKING_FOR_SALE, Section.PARKING_TO_RENT -> 4
                Section.NEW_HOMES -> 6
                Section.HOLIDAY_HOMES -> 9
            }
        }
    }

    /**
     * Takes the first case that matches, in order: area names, nearby, custom location, map area,
     * saved search, then all. With three areas, location_plus is formatted with 2 and appended to
     * the first name. The call throws if customLocation has a null name.
     */
    fun getLocationLabel(context: Context): String {
        return when {
            getAreaNames().size > 1 -> {
                String.format(context.resources.getString(R.string.location_plus), getAreaNames().size - 1).let { numberOfHiddenAreas ->
                    getAreaNames()[0] + numberOfHiddenAreas
                }
            }
            getAreaNames().isNotEmpty() -> {
                getAreaNames()[0]
            }
            nearby -> {
                context.getString(R.string.sp_search_nearby_my_location_filter_label)
            }
            customLocation != null -> {
                customLocation!!.name!!
            }
            mapSearchCoords != null -> {
                context.getString(R.string.sp_map_search_location_filter_label)
            }
            savedSearchListing != null || savedSearch != null -> {
                context.getString(R.string.saved_location)
            }
            else -> {
                context.getString(R.string.location_all)
            }
        }
    }

    /**
     * The lists are copied into new ArrayLists, so a later clearLocations or reset leaves the
     * snapshot intact. customLocation and mapSearchCoords stay shared references.
     */
    fun toSavedSearchLocation(): SPSavedSearchLocation {
        val savedSearchLocation = SPSavedSearchLocation()
        savedSearchLocation.isNeary = nearby
        savedSearchLocation.areasTitles = ArrayList(areaTitles)
        savedSearchLocation.customLocation = customLocation
        savedSearchLocation.areas = ArrayList(searchForm.locationFilterItem.items)
        savedSearchLocation.selectedLocations = ArrayList(selectedLocations)
        savedSearchLocation.mapSearchCoords = mapSearchCoords
        return savedSearchLocation
    }

    /**
     * When a saved search is loaded, only the non-null parts of its stored request are copied.
     * Otherwise the form builds the parameters from the current location, filters, paging and
     * radius. The current paging applies on both paths.
     */
    fun buildRequest() {
        requestBody = if (savedSearchLoaded && savedSearchListing != null) {
            val requestBuilder = SearchParametersBody.Builder()

            savedSearchListing?.let { savedSearchListing ->
                savedSearchListing.request?.andFilters?.let {
                    requestBuilder.andFilters(it)
                }
                savedSearchListing.request?.section?.let {
                    requestBuilder.section(it)
                }
                savedSearchListing.request?.filters?.let {
                    requestBuilder.filters(it)
                }
                savedSearchListing.request?.ranges?.let {
                    requestBuilder.ranges(it)
                }
                savedSearchListing.request?.terms?.let {
                    requestBuilder.terms(it)
                }
                savedSearchListing.request?.geoFilter?.let {
                    requestBuilder.geoFilter(it)
                }
                savedSearchListing.request?.sort?.let {
                    requestBuilder.sortBy(it)
                }
            }
            requestBuilder.paging(paging)
            requestBuilder.build()
        } else {
            searchForm.buildSearchParameters(userLocation, customLocation, mapSearchCoords, filters, paging, radius)
        }
    }

    /**
     * Assigns a fresh list instead of clearing the old one, so a list handed in through setAreas
     * is left untouched.
     */
    fun clearLocations() {
        areaTitles.clear()
        searchForm.locationFilterItem.items = ArrayList()
        selectedLocations.clear()
        locationSuggestions.clear()
    }

    /**
     * Each entry removes at most one equal suggestion, so duplicates in locationSuggestions can
     * survive.
     */
    fun removeSuggestions(recentSearches: ArrayList<AutoCompleteLocationSuggestion>) {
        for (recentSearch in recentSearches) {
            if (locationSuggestions.contains(recentSearch)) {
                locationSuggestions.remove(recentSearch)
            }
        }
    }

    /**
     * Copies references, not contents, so filters, areaTitles, pendingFilters and requestBody end
     * up shared with the source. section and sortBy go through their setters and update this
     * manager's searchForm. radius, selectedArea, the suggestion lists and savedSearchListing are
     * not copied.
     */
    fun copyFrom(searchManager: SearchManager) {
        nearby = searchManager.nearby
        pendingFilters = searchManager.pendingFilters
        searchTerms = searchManager.searchTerms
        lastKnownLocation = searchManager.lastKnownLocation
        customLocation = searchManager.customLocation
        userLocation = searchManager.userLocation
        filters = searchManager.filters
        requestBody = searchManager.requestBody
        areaTitles = searchManager.areaTitles
        savedSearchLoaded = searchManager.savedSearchLoaded
        paging = searchManager.paging
        filtersChanged = searchManager.filtersChanged
        filterIndex = searchManager.filterIndex
        section = searchManager.section
        sortBy = searchManager.sortBy
        mapSearchCoords = searchManager.mapSearchCoords
        savedSearch = searchManager.savedSearch
    }

    /**
     * With zero or one title, the live areaTitles list itself is returned.
     */
    fun getAreaNames(): List<String> {
        // Returns a copy of the titles when there are several areas.
        return if (areaTitles.size > 1) areaTitles.toList()
        else areaTitles
    }

    /**
     * HashSet.add returns false for a pair already seen, so only the first suggestion for each
     * location and position pair is kept. The cast works because filter returns an ArrayList.
     */
    fun getUniqueSuggestions(): MutableList<AutoCompleteLocationSuggestion> {
        val seenLocations = hashSetOf<Pair<Area?, Any?>>()
        return locationSuggestions.filter { suggestion ->
            seenLocations.add(Pair(suggestion.location, suggestion.position))
        } as MutableList<AutoCompleteLocationSuggestion>
    }

    fun hasSavedFilters(): Boolean {
        return pendingFilters?.isNotEmpty() ?: false
    }

    fun isStudentSection(): Boolean {
        return (section == Section.STUDENT_TO_SHARE || section == Section.STUDENT_TO_RENT)
    }

    /**
     * Each filter is reset in place rather than removed. Clearing locationFilterItem.items empties
     * whatever list it holds, including one passed to setAreas, before clearLocations swaps in a
     * new list.
     */
    fun reset() {
        nearby = false
        pendingFilters?.clear()
        searchTerms = null
        mapSearchCoords = null
        requestBody = null
        searchForm.filterList.clear()
        searchForm.andFilterList.clear()
        searchForm.rangeList.clear()
        lastKnownLocation = null
        savedSearchLoaded = false
        paging = Paging()
        sortBy = SortBy.BEST_MATCH
        setTerms("")
        radius = SPRadius.ZERO
        filters.forEach {
            it.reset()
        }
        areaTitles.clear()
        searchForm.locationFilterItem.items.clear()
        customLocation = null
        userLocation = null
        nearby = false
        mapSearchCoords = null
        clearLocations()
    }

    /**
     * Titles are appended while the form's items are replaced. After setAreas([A, B]) and then
     * setAreas([C]), the titles are A, B, C and the items are just C. The areas list itself is
     * stored, not copied.
     */
    fun setAreas(areas: ArrayList<Area>) {
        val titles: List<String> = areas.map { it.displayName }
        areaTitles.addAll(titles)
        searchForm.locationFilterItem.items = areas
    }

    /**
     * Only the form's terms change; searchTerms here keeps its value.
     */
    fun setTerms(terms: String) {
        searchForm.terms = terms
    }

}
