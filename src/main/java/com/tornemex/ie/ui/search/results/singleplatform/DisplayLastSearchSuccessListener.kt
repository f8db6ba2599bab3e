/*
 * Rx success consumer that restores a LastSearch into the presenter's search state. It first walks
 * every filter widget and sets its selection from the saved request body: sort_by, radius and
 * terms by name, then plain and AND filters, then ranges. It then copies filters, request body,
 * section, location, sort and radius into the search manager. Only after that does it call
 * initPagedList, so paging starts from the restored state.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.ie.model.LastSearch
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.network.models.search.parameters.RangeFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftTextInputFilter

import io.reactivex.rxjava3.functions.Consumer

internal class DisplayLastSearchSuccessListener(private val presenter: SPSearchResultsPresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        val lastSearch = t as LastSearch
        // Restore each filter's selection from the last search's request body
        filterLoop@ for (searchFilter in lastSearch.searchFilters) {
            // These lists are rebuilt for each widget, and a null list counts as empty. AND
            // filters come first in allFilters, so for a single-select widget an AND filter wins
            // over a plain filter of the same name.
            val filters = lastSearch.searchParamsBody.filters?.toMutableList() ?: ArrayList<Filter>()
            val andFilters = lastSearch.searchParamsBody.andFilters?.toMutableList() ?: ArrayList<Filter>()
            val allFilters = andFilters + filters
            // The selection is stored as a position: if the options are ["a", "b"] and sortBy.name
            // is "b", index becomes 1, and a name not among the options gives -1.
            if (searchFilter.filter.name == "sort_by" && searchFilter is DaftFilter) {
                searchFilter.index = (searchFilter.filter as ListSingleSelectFilter).values
                    .indexOfFirst { it.value == lastSearch.sortBy.name }
                continue
            }
            if (searchFilter.filter.name == "radius" && searchFilter is DaftFilter) {
                searchFilter.index = (searchFilter.filter as ListSingleSelectFilter).values
                    .indexOfFirst { it.value == lastSearch.radius.name }
                continue
            }
            // An empty or null saved term leaves the widget's current text untouched.
            if (searchFilter.filter.name == "terms" && searchFilter is DaftTextInputFilter) {
                val terms = lastSearch.searchParamsBody.terms
                if (!terms.isNullOrEmpty()) {
                    searchFilter.value = terms
                }
                continue
            }
            for (paramFilter in allFilters) {
                // Only the first saved value is used, and the range pass is skipped for this
                // widget.
                if (searchFilter is DaftFilter && searchFilter.filter.name == paramFilter.name) {
                    searchFilter.index = (searchFilter.filter as ListSingleSelectFilter).values
                        .indexOfFirst { it.value == paramFilter.values[0] }
                    continue@filterLoop
                }
                // Each saved value becomes the string of its option position: values ["x", "z"]
                // over options [x, y, z] give ["0", "2"], and an unknown value gives "-1". No jump
                // follows, so a later filter with the same name replaces these positions and the
                // range pass still runs.
                if (searchFilter is DaftMultiSelectFilter && searchFilter.filter.name == paramFilter.name) {
                    val positions = ArrayList<String>()
                    for (value in paramFilter.values) {
                        positions.add((searchFilter.filter as ListMultiSelectFilter).values.indexOfFirst { it.value == value }.toString())
                    }
                    searchFilter.values = positions
                }
            }
            val ranges = lastSearch.searchParamsBody.ranges ?: emptyList<RangeFilter>()
            for (rangeFilter in ranges) {
                // A non-range widget matched here must be a DaftFilter over a
                // SingleSelectRangeFilter. Its index becomes the option equal to the range's from,
                // and with no break a later match overrides it.
                if (searchFilter.filter.name == rangeFilter.name) {
                    // A bound missing from the saved range keeps the widget's current value, and
                    // the first matching range ends the pass.
                    if (searchFilter is DaftRangeFilter) {
                        val from = rangeFilter.from
                        if (from != null) {
                            searchFilter.from = from
                        }
                        val to = rangeFilter.to
                        if (to != null) {
                            searchFilter.to = to
                        }
                        break
                    }
                    (searchFilter as DaftFilter).index = (searchFilter.filter as SingleSelectRangeFilter).values
                        .indexOfFirst { it.value == rangeFilter.from }
                }
            }
        }
        with(presenter.searchManager) {
            filters = lastSearch.searchFilters.toMutableList()
            requestBody = lastSearch.searchParamsBody
            val section = lastSearch.searchParamsBody.section
            // A missing section, or a string matching none of the listed sections, falls back to
            // RESIDENTIAL_FOR_SALE.
            this.section = if (section == null) {
                Section.RESIDENTIAL_FOR_SALE
            } else {
                when (section) {
                    Section.RESIDENTIAL_FOR_SALE.stringValue -> Section.RESIDENTIAL_FOR_SALE
                    Section.NEW_HOMES.stringValue -> Section.NEW_HOMES
                    Section.RESIDENTIAL_TO_RENT.stringValue -> Section.RESIDENTIAL_TO_RENT
                    Section.SHARING.stringValue -> Section.SHARING
                    Section.COMMERCIAL_FOR_SALE.stringValue -> Section.COMMERCIAL_FOR_SALE
                    Section.COMMERCIAL_TO_RENT.stringValue -> Section.COMMERCIAL_TO_RENT
                    Section.HOLIDAY_HOMES.stringValue -> Section.HOLIDAY_HOMES
                    Section.PARKING_FOR_SALE.stringValue -> Section.PARKING_FOR_SALE
                    Section.PARKING_TO_RENT.stringValue -> Section.PARKING_TO_RENT
                    Section.STUDENT_TO_RENT.stringValue -> Section.STUDENT_TO_RENT
                    Section.STUDENT_TO_SHARE.stringValue -> Section.STUDENT_TO_SHARE
                    else -> Section.RESIDENTIAL_FOR_SALE
                }
            }
            nearby = lastSearch.savedSearchLocation.isNeary
            // The cast requires the saved titles to be an ArrayList, and any other list type
            // throws here.
            areaTitles = lastSearch.savedSearchLocation.areasTitles as ArrayList<String>
            // Existing areas are cleared and replaced only when the saved search has areas;
            // otherwise the current ones stay.
            if (lastSearch.savedSearchLocation.areas.isNotEmpty()) {
                clearLocations()
                setAreas(ArrayList(lastSearch.savedSearchLocation.areas))
            }
            SPSearchResultsPresenterImpl.matchLocationAreas(lastSearch.savedSearchLocation.selectedLocations, lastSearch.savedSearchLocation.areas)
            if (lastSearch.savedSearchLocation.selectedLocations.isNotEmpty()) {
                // Saved locations are added to those already selected, not swapped in.
                selectedLocations.addAll(lastSearch.savedSearchLocation.selectedLocations)
            }
            // A null custom location leaves the current one in place.
            lastSearch.savedSearchLocation.customLocation?.let {
                customLocation = it
            }
            sortBy = lastSearch.sortBy
            radius = lastSearch.radius
        }

        presenter.initPagedList()
    }

}
