/*
 * Text entry filter whose isHidden reads and writes its own hidden field; reset runs the empty
 * base reset, then clears the entered value.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter

class DaftTextInputFilter(valueEntered: String, textInputFilter: BaseFilter, hidden: Boolean) :
    DaftBaseFilter(textInputFilter, hidden) {
    var value: String = valueEntered
    @JvmField
    var hidden: Boolean = hidden

    override var isHidden: Boolean
        get() = hidden
        set(hidden) {
            this.hidden = hidden
        }

    override fun reset() {
        super.reset()
        value = ""
    }
}
