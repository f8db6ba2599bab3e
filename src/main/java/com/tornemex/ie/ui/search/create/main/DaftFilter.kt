/*
 * Index-based filter whose isHidden and isChecked accessors are redirected to its own hidden and
 * checked JVM fields; reset clears the index and unchecks it.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter

open class DaftFilter(open var index: Int?, open val daftFilter: BaseFilter, @JvmField var hidden: Boolean = false) :
 DaftBaseFilter(daftFilter, hidden, false) {
    @JvmField
    var checked: Boolean = false

    final override var isHidden: Boolean
        get() = hidden
        set(value) {
            hidden = value
        }

    final override var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    final override fun reset() {
        index = null
        isChecked = false
    }
}
