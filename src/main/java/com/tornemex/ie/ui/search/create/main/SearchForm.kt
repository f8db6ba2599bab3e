/*
 * Holds the state of one search (section, sort order, free-text terms and chosen areas) and turns
 * it, together with the filters picked in the UI, into a SearchParametersBody.
 * buildSearchParameters first empties the three list fields, then sets one geo filter, chosen by
 * priority: device location, then custom location, then map area, then stored area shapes. It then
 * picks the sort, sorts each selected filter into plain, "and" or range lists by its
 * searchQueryGroup, and sets paging, section and terms before building. The builder is a field
 * reused across calls, so anything a build does not set is kept from the previous build.
 */
package com.tornemex.ie.ui.search.create.main

import android.location.Location
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.model.Section
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.network.models.search.parameters.GeoFilter
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.network.models.search.parameters.RangeFilter
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.util.LocationCoords

class SearchForm {
    /**
     * Starts with an empty list; its areas are read only when no location, custom location or map
     * area is passed.
     */
    val locationFilterItem = DaftLocationFilterItem().apply { items = arrayListOf() }
    /**
     * Used only when neither location nor custom location is given; otherwise distance sort wins.
     */
    var sortBy = SortBy.BEST_MATCH
    var paramsBuilder = SearchParametersBody.Builder()
    var filterList = arrayListOf<Filter>()
    var andFilterList = arrayListOf<Filter>()
    var rangeList = arrayListOf<RangeFilter>()
    var section = Section.RESIDENTIAL_FOR_SALE
    var terms = ""

    fun buildSearchParameters(location: Location?, customLocation: SPCreateCustomLocationModel?, mapArea: LocationCoords?, filters: List<DaftBaseFilter>, paging: Paging, radius: SPRadius): SearchParametersBody {
        // The lists are fields filled on every call, so without clearing, earlier selections would
        // pile up across builds.
        filterList.clear()
        andFilterList.clear()
        rangeList.clear()

        location?.let {
            val geoFilter = GeoFilter.createPointAndSearchFilter(
                    it.latitude,
                    it.longitude,
                    100000.0
            )
            paramsBuilder.geoFilter(geoFilter)
        } ?: run {
            // A custom location must carry both latitude and longitude, because !! throws
            // NullPointerException on either null.
            customLocation?.let {
                val geoFilter = GeoFilter.createPointAndSearchFilter(
                        it.latitude!!,
                        it.longitude!!,
                        100000.0
                )
                paramsBuilder.geoFilter(geoFilter)
            } ?: run {
                // Arguments go in the order north latitude, west longitude, east longitude, south
                // latitude, taken from the two corners.
                mapArea?.let { coords ->
                    paramsBuilder.geoFilter(
                            GeoFilter.createGeoSearchFilter(
                                    coords.northeast.latitude,
                                    coords.southwest.longitude,
                                    coords.northeast.longitude,
                                    coords.southwest.latitude
                            )
                    )
                } ?: run {
                    val areas: List<Area> = locationFilterItem.items

                    val locationValues = areas.map { item -> item.id.toString() }

                    // With a zero radius, every chosen area id goes into one stored-shape filter,
                    // e.g. areas 12 and 34 give ["12","34"].
                    if (locationValues.isNotEmpty() && radius.stringValue == SPRadius.ZERO.stringValue) {
                        paramsBuilder.geoFilter(
                                GeoFilter.createStoredShapeFilter(locationValues, "location")
                        )
                    } else if (locationValues.size == 1 && radius.stringValue != SPRadius.ZERO.stringValue) {
                        // One area with a non-zero radius becomes one shape name: area 12 with
                        // radius string R gives "12R". No areas, or several areas with a radius,
                        // clear the geo filter.
                        paramsBuilder.geoFilter(
                                GeoFilter.createStoredShapeFilter(listOf("${locationValues[0]}${radius.stringValue}"), "location")
                        )
                    } else {
                        paramsBuilder.geoFilter(null)
                    }
                }
            }
        }

        // For example, with a device location the sort is DISTANCE even if sortBy is BEST_MATCH.
        val finalSortBy = if (location == null && customLocation == null) sortBy else SortBy.DISTANCE
        paramsBuilder.sortBy(finalSortBy)

        // Groups other than the four matched here are ignored.
        filters.forEach { selectedFilter ->
            when (selectedFilter.filter.searchQueryGroup) {
                "filters", "andFilters", "searchFilterList" -> {
                    if (selectedFilter is DaftFilter) {
                        val item = selectedFilter.daftFilter
                        if (selectedFilter.index != null) {
                            // A null index means nothing is chosen, so nothing is added. Group
                            // "filters" goes to filterList, while "andFilters" and
                            // "searchFilterList" both go to andFilterList.
                            val selectedOption = (selectedFilter.daftFilter as ListSingleSelectFilter).values[selectedFilter.index!!]
                            if (selectedFilter.filter.searchQueryGroup == "filters") {
                                filterList.add(Filter(item.name, listOf(selectedOption.value)))
                            } else {
                                andFilterList.add(Filter(item.name, listOf(selectedOption.value)))
                            }
                        }
                    } else if (selectedFilter is DaftMultiSelectFilter && selectedFilter.values?.isNotEmpty() == true) {
                        val item = selectedFilter.daftFilter as ListMultiSelectFilter
                        val selectedOptions: ArrayList<String> = arrayListOf()
                        // Each stored value is parsed as an index; -1 or out-of-range indexes are
                        // skipped, and non-numeric text throws NumberFormatException. If every
                        // index is skipped, an empty option list is still added.
                        selectedFilter.values!!.forEach { number ->
                            val index = number.toInt()
                            if (index != -1 && item.values.size > index) {
                                val option = item.values[index]
                                selectedOptions.add(option.value)
                            }
                        }
                        if (selectedFilter.filter.searchQueryGroup == "filters") {
                            filterList.add(Filter(item.name, selectedOptions))
                        } else {
                            andFilterList.add(Filter(item.name, selectedOptions))
                        }
                    } else if (selectedFilter is DaftToggleFilter && selectedFilter.checked) {
                        val item = selectedFilter.daftFilter as ToggleFilter
                        val selectedOption = item.values[0]
                        // A checked toggle always goes to filterList, whatever its group, and
                        // sends its first value.
                        filterList.add(Filter(item.name, listOf(selectedOption.value)))
                    }
                }

                "ranges" -> {
                    if (selectedFilter is DaftFilter) {
                        val item = selectedFilter.daftFilter as SingleSelectRangeFilter
                        if (selectedFilter.index != null) {
                            val selectedIndex = selectedFilter.index!!
                            // The chosen option's value becomes the RangeFilter's first argument.
                            rangeList.add(RangeFilter(item.values[selectedIndex].value, item.name))
                        }
                    } else {
                        // In the "ranges" group, any filter that is not a DaftFilter must be a
                        // DaftRangeFilter, or the cast throws.
                        val rangeItem = selectedFilter as DaftRangeFilter
                        // Empty bounds are sent as null, and two empty bounds add no range, e.g.
                        // from "100000" and to "" give RangeFilter("100000", name, null).
                        if (rangeItem.from.isNotEmpty() || rangeItem.to.isNotEmpty()) {
                            val fromString = if (rangeItem.from.isNotEmpty()) rangeItem.from else null
                            val toString = if (rangeItem.to.isNotEmpty()) rangeItem.to else null
                            rangeList.add(RangeFilter(fromString, rangeItem.rangeFilter.name, toString))
                        }
                    }
                }
            }
        }

        paramsBuilder.filters(filterList)
        paramsBuilder.andFilters(andFilterList)
        paramsBuilder.ranges(rangeList)

        // Map-area searches send no paging.
        paramsBuilder.paging(
                if (mapArea != null) {
                    null
                } else {
                    paging
                }
        )

        paramsBuilder.section(section.stringValue)

        // Blank terms are sent as null, so terms from an earlier build are not kept.
        if (terms.isNotEmpty()) {
            paramsBuilder.terms(terms)
        } else {
            paramsBuilder.terms(null)
        }

        return paramsBuilder.build()
    }
}
