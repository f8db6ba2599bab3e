/*
 * Restores saved filter selections into a SearchManager. For each saved filter, it looks up the
 * filter model with the same name, first in the visible list and then in the hidden list. It then
 * converts the saved string values into the selection the model type needs: a single index, a list
 * of indexes or an on/off flag. The result goes to addOrReplaceFilter, marked as hidden or not.
 * Values that do not match are logged or skipped, and nothing is thrown for them. The JvmName
 * annotation lets Java callers reach these functions through a class named
 * ClientSearchFilterFactory.
 */
@file:JvmName("ClientSearchFilterFactory")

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

/**
 * A null savedFilters list applies nothing. A visible filter wins over a hidden one with the same
 * name, because the hidden list is searched only when the visible search finds nothing.
 */
internal fun applySavedFilters(searchManager: SearchManager, visibleFilterList: ArrayList<BaseFilter>, hiddenFilterList: List<BaseFilter>, logTag: String?) =
    searchManager.savedFilters.orEmpty().forEach { savedFilter ->
        visibleFilterList.find { it.name == savedFilter.name }?.let { filter ->
            applySavedFilter(filter, savedFilter, logTag, searchManager, hiddenFilter = false)
        } ?: run hidden@{
            // A filter found in neither list is skipped; the remaining ones are still applied
            val hiddenFilter = hiddenFilterList.find { it.name == savedFilter.name }?: return@hidden
            applySavedFilter(hiddenFilter, savedFilter, logTag, searchManager, hiddenFilter = true)
        }
    }

private fun applySavedFilter(filterModel: BaseFilter,
                             filter: Filter,
                             logTag: String?,
                             searchManager: SearchManager,
                             hiddenFilter: Boolean) {
    when (filterModel) {
        is ListSingleSelectFilter -> {
            // Only the first saved value is matched against the model's options.
            val index = filterModel.values.indexOfFirst { it.value == filter.values[0] }
            if (index == -1) { DaftLog.logError(logTag, "Error while parsing client filter ${filterModel.displayName}") }
            // An unmatched value is logged and then falls back to index 0, so a saved value
            // missing from the options selects the first option.
            val indexForFilter = if (index == -1) 0 else index
            searchManager.addOrReplaceFilter(DaftFilter(indexForFilter, filterModel, hiddenFilter))
        }
        is ListMultiSelectFilter -> {
            // Indexes are collected in saved order. For example, saved values [a, x] with options
            // [a, b] give [0], because the unknown x is logged and dropped.
            val selectedIndexes = arrayListOf<Int>()
            filter.values.forEach {
                val index = filterModel.values.indexOfFirst { value -> value.value == it }
                if (index != -1) { selectedIndexes.add(index) }
                else { DaftLog.logError(logTag, "Error while parsing saved search for filter ${filterModel.displayName}") }
            }
            searchManager.addOrReplaceFilter(DaftMultiSelectFilter(selectedIndexes, filterModel, hiddenFilter))
        }
        is ToggleFilter -> {
            val index = filterModel.values.indexOfFirst { it.value == filter.values[0] }
            // The toggle is on only when the first saved value matches one of the model's values.
            // A miss turns it off without logging anything.
            searchManager.addOrReplaceFilter(DaftToggleFilter(filterModel, hiddenFilter, index != -1))
        }
        else -> {
            DaftLog.logError(logTag, "Discovered unknown filter from client filter with name ${filter.name}")
        }
    }
}
