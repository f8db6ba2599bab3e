/*
 * Pairs a network filter with hidden and checked flags, serialized by Moshi; the base reset does
 * nothing.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DaftBaseFilter(var filter: BaseFilter, open var isHidden: Boolean = false, open var isChecked: Boolean = false) {
    open fun reset() {

    }
}
