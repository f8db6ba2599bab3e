/*
 * Builds an immutable search request body through a fluent builder that gathers sort, terms,
 * paging, filters, ranges, a geo filter and a section, then strips blank entries when built.
 * Callers chain setter calls in any order, each returning the same builder, and finish with build.
 * Fields never set keep the builder defaults, so the body reaches its consumer with only
 * meaningful criteria.
 */
package ie.bravaza.dschapi.models.search.parameters

import ie.bravaza.dschapi.models.search.SortBy

class SearchParametersBody private constructor(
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
        /**
         * Best match is used whenever sortBy is never called.
         */
        private var sortBy: SortBy = SortBy.BEST_MATCH
        private var terms: String? = null
        private var paging: Paging? = null
        /**
         * The lists start empty rather than null, so optimiseRequest can filter them directly; a
         * list that ends up empty is turned back into null.
         */
        private var filters: List<Filter> = emptyList()
        private var andFilters: List<Filter> = emptyList()
        private var ranges: List<RangeFilter> = emptyList()
        private var geoFilter: GeoFilter? = null
        private var section: String? = null

        /**
         * A filter is blank when it has no values or only whitespace values, so values ["", " "]
         * are dropped while ["", "red"] are kept.
         */
        private fun isFilterBlank(filter: Filter) = filter.values.isEmpty() || filter.values.all { it.isBlank() }

        /**
         * A range is dropped only when both bounds are null or blank; from "100" with to null is
         * kept as an open-ended range.
         */
        private fun isRangeFilterEmpty(filter: RangeFilter) = filter.from.isNullOrBlank() && filter.to.isNullOrBlank()

        // Drops blank filters and ranges; lists left empty are sent as null.
        private fun optimiseRequest(): SearchParametersBody {
            return SearchParametersBody(
                sort = sortBy,
                terms = terms,
                paging = paging,
                filters = filters.filter { !isFilterBlank(it) }.takeIf { it.isNotEmpty() },
                andFilters = andFilters.filter { !isFilterBlank(it) }.takeIf { it.isNotEmpty() },
                ranges = ranges.filter { !isRangeFilterEmpty(it) }.takeIf { it.isNotEmpty() },
                geoFilter = geoFilter,
                section = section
            )
        }

        fun sortBy(sortBy: SortBy) = apply {
            this.sortBy = sortBy
        }

        fun terms(terms: String?) = apply {
            this.terms = terms
        }

        fun paging(paging: Paging?) = apply {
            this.paging = paging
        }

        fun filters(filters: List<Filter>) = apply {
            this.filters = filters
        }

        fun andFilters(andFilters: List<Filter>) = apply {
            this.andFilters = andFilters
        }

        fun ranges(ranges: List<RangeFilter>) = apply {
            this.ranges = ranges
        }

        fun geoFilter(geoFilter: GeoFilter?) = apply {
            this.geoFilter = geoFilter
        }

        fun section(section: String) = apply {
            this.section = section
        }

        /**
         * Each call creates a new body from the current builder state, so later setter calls do
         * not change bodies already built.
         */
        fun build() = this.optimiseRequest()
    }
}
