/*
 * Loads a fetched saved search into the presenter's search manager. It stores and resets the
 * manager, then sets each filter widget from the saved request body. Sort and radius take their
 * index from the saved sort and radius names, and keywords take the saved terms. Every other
 * filter is matched by name, first against the AND and plain filters and then against the ranges.
 * After that it copies the sort, section and location state, rebuilds the paged list and shows the
 * save icon as active.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import android.util.Log
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchFactory
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftTextInputFilter
import com.tornemex.ie.ui.search.create.main.DaftToggleFilter
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import io.reactivex.rxjava3.functions.Consumer

internal class FetchSavedSearchConsumer(private val presenter: SPSearchResultsPresenterImpl):
        Consumer<SPSavedSearch> {
    override fun accept(savedSearch: SPSavedSearch) {
        val sm = presenter.searchManager

        sm.savedSearch = savedSearch
        sm.reset()

        filterLoop@ for (savedSearchFilter in savedSearch.searchFilters) {

            // combine the AND filters with the other filters
            val otherFilters: List<Filter> = savedSearch.searchParamsBody.filters?.toMutableList()?:listOf()
            val andFilters: List<Filter> = savedSearch.searchParamsBody.andFilters?:listOf()

            // A single select filter stops at its first match, so an AND entry beats a plain entry
            // with the same name. A multi-select filter keeps overwriting its values, so the last
            // match wins.
            val filters: List<Filter> = andFilters + otherFilters

            val isSortBy = savedSearchFilter.filter.name == "sort_by"
            if(isSortBy && savedSearchFilter is DaftFilter) {
                val listFilter = savedSearchFilter.filter as ListSingleSelectFilter
                // If no option equals the saved sort name, indexOfFirst returns -1 and that -1 is
                // stored as the index.
                val index = listFilter.values.indexOfFirst { it.value == savedSearch.sort.name }
                savedSearchFilter.index = index
            } else if(savedSearchFilter.filter.name == "radius" && savedSearchFilter is DaftFilter) {
                val listFilter = savedSearchFilter.filter as ListSingleSelectFilter
                val index = listFilter.values.indexOfFirst { it.value == savedSearch.radius.name }
                savedSearchFilter.index = index
            } else if (savedSearchFilter.filter.name == "terms" && savedSearchFilter is DaftTextInputFilter) {
                val keyword = savedSearch.searchParamsBody.terms
                // Missing or empty terms leave the input's current value unchanged.
                if(keyword != null && keyword.isNotEmpty()) {
                    savedSearchFilter.value = keyword
                }
            } else {
                for (filter in filters) {
                    if (savedSearchFilter is DaftFilter && savedSearchFilter.filter.name == filter.name) {
                        val listFilter = savedSearchFilter.filter as ListSingleSelectFilter
                        // Only the first saved value is used, so filter.values must contain at
                        // least one entry.
                        val index = listFilter.values.indexOfFirst { it.value == filter.values[0] }
                        savedSearchFilter.index = index
                        // a single select match ends the handling of this filter, ranges included
                        continue@filterLoop
                    } else if (savedSearchFilter is DaftMultiSelectFilter && savedSearchFilter.filter.name == filter.name) {
                        // Stores option positions as strings rather than raw values. For example,
                        // saved ["a","c"] against options a,b,c becomes ["0","2"], and an unknown
                        // value becomes "-1".
                        val values = ArrayList<String>()
                        filter.values.forEach { value ->
                            val listFilter = savedSearchFilter.filter as ListMultiSelectFilter
                            val index = listFilter.values.indexOfFirst { it.value == value }
                            values.add(index.toString())
                        }
                        savedSearchFilter.values = values
                    }
                    if(savedSearchFilter is DaftToggleFilter) {
                        Log.d("SAVED_SEARCH_FACTORY", "Toggle Filter")
                    }
                }
                // Reached only when no single select filter matched above. A null ranges list
                // applies no range.
                for (range in savedSearch.searchParamsBody.ranges ?: mutableListOf()) {
                    if (savedSearchFilter.filter.name == range.name) {
                        // A null from or to keeps the existing bound, and the loop stops at the
                        // first range with this name.
                        if (savedSearchFilter is DaftRangeFilter) {
                            // Case for Ranges
                            val from = range.from
                            if (from != null) {
                                savedSearchFilter.from = from
                            }
                            val to = range.to
                            if (to != null) {
                                savedSearchFilter.to = to
                            }
                            break
                        } else {
                            // Case for List Ranges
                            val listFilter = (savedSearchFilter as DaftFilter).filter as SingleSelectRangeFilter
                            val index = listFilter.values.indexOfFirst { it.value == range.from }
                            savedSearchFilter.index = index
                        }
                    }
                }
            }
        }

        presenter.fromSavedSearch = true
        sm.apply{
            savedSearchLoaded = true
            filters = savedSearch.searchFilters
            requestBody = savedSearch.searchParamsBody
            sortBy = savedSearch.sort
            radius = savedSearch.radius
            section = SPSavedSearchFactory.sectionFromString(savedSearch.searchParamsBody.section)
            nearby = savedSearch.savedSearchLocation.isNeary
            mapSearchCoords = savedSearch.savedSearchLocation.mapSearchCoords
            val lAreas = savedSearch.savedSearchLocation.areas
            // An empty area list leaves the manager's areas as they are after the reset.
            if(lAreas.isNotEmpty()){
                setAreas(ArrayList(lAreas))
            }
            areaTitles = savedSearch.savedSearchLocation.areasTitles as ArrayList<String>
            val lSelectedLocations = savedSearch.savedSearchLocation.selectedLocations
            // The selected locations go through matchLocationAreas with the saved areas before
            // they are added to the manager.
            SPSearchResultsPresenterImpl.matchLocationAreas(lSelectedLocations, lAreas)
            selectedLocations.addAll(lSelectedLocations)
        }
        // Runs only after every manager field above is set, so paging uses the restored search.
        presenter.initPagedList()

        (presenter.view as SearchResultsActivity).setSaveSearchIconActive()
    }
}
