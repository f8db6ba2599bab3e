/*
 * Range filter with text from and to bounds; the secondary constructor leaves to empty and
 * visible, and reset empties both bounds.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter

data class DaftRangeFilter(var from: String, var to: String, val rangeFilter: BaseFilter, override var isHidden: Boolean) : DaftBaseFilter(rangeFilter, isHidden) {

    constructor(from: String, rangeFilter: BaseFilter) : this(from, "", rangeFilter, false)

    override fun reset() {
        from = ""
        to = ""
    }
}
