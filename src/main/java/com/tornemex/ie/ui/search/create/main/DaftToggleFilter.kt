/*
 * On/off filter whose isChecked and isHidden read and write its own checked and hidden fields,
 * which are exposed to Java as plain fields; reset runs the empty base reset, then unchecks it.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter

class DaftToggleFilter(val daftFilter: BaseFilter, @JvmField var hidden: Boolean = false, @JvmField var checked: Boolean = false) :
    DaftBaseFilter(daftFilter, hidden, checked) {
      override var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

      override var isHidden: Boolean
        get() = hidden
        set(value) {
            hidden = value
        }

    override fun reset() {
        super.reset()
        isChecked = false
    }
}
