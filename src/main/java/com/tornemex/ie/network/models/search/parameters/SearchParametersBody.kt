/*
 * Request body for a search, built through Builder, which holds every field with defaults of
 * best-match sort, empty filter lists and nulls. build hands off to optimiseRequest. That step
 * strips filters whose values are all blank and ranges whose bounds are both null or blank, then
 * turns any list left empty into null. The body itself makes no checks, so these rules hold only
 * for bodies made through build.
 */
package com.tornemex.ie.network.models.search.parameters

import com.tornemex.ie.network.models.search.SortBy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchParametersBody(
    val sort: SortBy,
    val terms: String?,
    val paging: Paging?,
    val filters: List<Filter>?,
    val andFilters: List<Filter>?,
    val ranges: List<RangeFilter>?,
    var geoFilter: GeoFilter?,
    val section: String?,
) {
    class Builder {
        private var sortBy: SortBy = SortBy.BEST_MATCH
        private var terms: String? = null
        private var paging: Paging? = null
        /**
         * Lists start empty rather than null so optimiseRequest can filter them without null
         * checks.
         */
        private var filters: List<Filter> = emptyList()
        private var andFilters: List<Filter> = emptyList()
        private var ranges: List<RangeFilter> = emptyList()
        private var geoFilter: GeoFilter? = null
        private var section: String? = null

        fun sortBy(sortBy: SortBy): Builder {
            this.sortBy = sortBy
            return this
        }

        fun terms(terms: String?): Builder {
            this.terms = terms
            return this
        }

        fun paging(paging: Paging?): Builder {
            this.paging = paging
            return this
        }

        fun filters(filters: List<Filter>): Builder {
            this.filters = filters
            return this
        }

        fun andFilters(andFilters: List<Filter>): Builder {
            this.andFilters = andFilters
            return this
        }

        fun ranges(ranges: List<RangeFilter>): Builder {
            this.ranges = ranges
            return this
        }

        fun geoFilter(geoFilter: GeoFilter?): Builder {
            this.geoFilter = geoFilter
            return this
        }

        fun section(section: String): Builder {
            this.section = section
            return this
        }

        /**
         * Can be called more than once; state is not reset, so each call yields a new body from
         * the current settings.
         */
        fun build(): SearchParametersBody = optimiseRequest()

        private fun optimiseRequest(): SearchParametersBody {
            // Example: ranges with bounds (from=" ", to=null) and (from="10", to=null) keep only
            // the second; if none survive, takeIf turns the empty list into null.
            val rangeList =
                ranges
                    .filterNot(::isRangeFilterEmpty)
                    .takeIf { it.isNotEmpty() }

            val filterList =
                filters
                    .filterNot(::isFilterBlank)
                    .takeIf { it.isNotEmpty() }

            val andFilterList =
                andFilters
                    .filterNot(::isFilterBlank)
                    .takeIf { it.isNotEmpty() }

            return SearchParametersBody(
                sort = sortBy,
                terms = terms,
                paging = paging,
                filters = filterList,
                andFilters = andFilterList,
                ranges = rangeList,
                geoFilter = geoFilter,
                section = section,
            )
        }

        /**
         * A filter with an empty values list also counts as blank, since all is true on an empty
         * collection.
         */
        private fun isFilterBlank(filter: Filter): Boolean =
            filter.values
                .all(String::isBlank)

        private fun isRangeFilterEmpty(range: RangeFilter): Boolean =
            range.from.isNullOrBlank() && range.to.isNullOrBlank()
    }
}
