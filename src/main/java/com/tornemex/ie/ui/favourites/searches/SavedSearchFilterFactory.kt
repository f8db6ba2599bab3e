/*
 * Rebuilds one filter of a saved search. Given a filter definition and its saved values, it finds
 * the indices of the matching options and registers a DaftFilter, DaftMultiSelectFilter or
 * DaftToggleFilter with the SearchManager. Only single-select, multi-select and toggle filters are
 * handled; any other kind is logged under the caller's tag and adds nothing. For single and multi
 * select, a saved value that matches no option is logged rather than thrown.
 */
package com.tornemex.ie.ui.favourites.searches

import com.tornemex.daftlogger.DaftLog
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftToggleFilter
import com.tornemex.ie.ui.search.create.main.SearchManager

abstract class SavedSearchFilterFactory {
    companion object {
        fun applySavedFilter(
            filter: BaseFilter,
            savedFilter: Filter,
            tag: String,
            searchManager: SearchManager,
            isComposeSearch: Boolean
        ) {
            when (filter) {
                is ListSingleSelectFilter -> {
                    // Only the first saved value is read. When it matches no option, index 0 is
                    // used; for example, a saved "x" against options [a, b] selects a.
                    val selectedIndex = filter.values.indexOfFirst {
                        it.value == savedFilter.values[0]
                    }.let {
                        if (it == -1) {
                            DaftLog.logError(tag, "Error while parsing saved search for filter ${filter.displayName}")
                            0
                        } else it
                    }
                    searchManager.addOrReplaceFilter(DaftFilter(selectedIndex, filter, isComposeSearch))
                }
                is ListMultiSelectFilter -> {
                    val selected = mutableListOf<Int>()
                    // Each saved value is looked up on its own, and unmatched ones are dropped.
                    // For example, saved [a, c, z] against options [a, b, c] gives [0, 2] and logs
                    // one error.
                    savedFilter.values.forEach { value ->
                        val selectedIdx = filter.values.indexOfFirst { it.value == value }
                        if (selectedIdx == -1) {
                            DaftLog.logError(tag, "Error while parsing saved search for filter ${filter.displayName}")
                        } else {
                            selected.add(selectedIdx)
                        }
                    }
                    searchManager.addOrReplaceFilter(DaftMultiSelectFilter(selected, filter, isComposeSearch))
                }
                is ToggleFilter -> {
                    // The toggle is on when the first saved value equals any option's value. No
                    // match turns it off without logging.
                    val selectedIndex = filter.values.indexOfFirst {
                        it.value == savedFilter.values[0]
                    }
                    searchManager.addOrReplaceFilter(
                        DaftToggleFilter(filter, isComposeSearch, selectedIndex != -1)
                    )
                }
                else -> {
                    // Nothing is added to the SearchManager for this filter, so the rebuilt search
                    // leaves it out.
                    DaftLog.logError(
                        tag,
                        "Discovered unknown filter from saved search with name ${savedFilter.name}"
                    )
                }
            }
        }
    }
}
