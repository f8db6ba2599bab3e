/*
 * Declares the calls the filter presenter makes on its screen: one add call per filter type, each
 * with the search's current pick, plus clearing rows, reset and search-within visibility, and the
 * loading, error or success state.
 */
package com.tornemex.ie.ui.search.create.main.spsearchfilter

import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter

/** The create-search filter screen. "instant" filters go to the hidden (more filters) container. */
interface SPSearchFilterView {
    /**
     * shapeToCheck is the index of the option to check, or null for none; for the sort filter it
     * is the position of the current sort, which is -1 if that sort is not among the options.
     */
    fun addListSingleSelectFilter(filter: ListSingleSelectFilter, shapeToCheck: Int?, instant: Boolean)
    /**
     * displayValue is the location label of the current search; this call takes no instant flag.
     */
    fun addTagInputFilter(filter: TagInputTextBoxFilter, displayValue: String?)
    fun addTextInputFilter(filter: TextInputFilter, valueEntered: String, instant: Boolean)
    fun addSingleSelectFilter(filter: ListSingleSelectFilter)
    /**
     * Positions come from the chosen values turned into ints; the list is empty when nothing is
     * chosen.
     */
    fun addListMultiSelectFilter(filter: ListMultiSelectFilter, selectedPositions: List<Int>, instant: Boolean)
    /**
     * selected is null when the search holds no range for this filter.
     */
    fun addRangeFilter(filter: DropDownRangeFilter, selected: DaftRangeFilter?, instant: Boolean)
    fun addSingleSelectRangeFilter(filter: SingleSelectRangeFilter, selectedIndex: Int?, instant: Boolean)
    /** Removes the rows of the filters shown (not the category row). */
    fun clearFilterViews()
    fun hideResetButton()
    fun showResetButton()
    fun setSearchWithinVisible(visible: Boolean)
    /**
     * The presenter calls this with false once all rows are added.
     */
    fun moveSortFilter(instant: Boolean)
    fun setScreenState(state: ScreenState)
}
