/*
 * Multi-select filter holding chosen string values, with isHidden backed by its hidden field;
 * reset sets values to null rather than to an empty list.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter

open class DaftMultiSelectFilter(open var values: List<String>?, open val daftFilter: BaseFilter, @JvmField var hidden: Boolean) :
        DaftBaseFilter(daftFilter, hidden) {

    final override var isHidden: Boolean
        get() = hidden
        set(value) {
            hidden = value
        }

    final override fun reset() {
        values = null
    }
}
