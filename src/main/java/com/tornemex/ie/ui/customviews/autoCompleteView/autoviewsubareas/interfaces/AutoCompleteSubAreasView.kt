/*
 * View contract to toggle an item's selected state by position and to animate width.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces

interface AutoCompleteSubAreasView {
    fun setItemSelected(position: Int, selected: Boolean)
    fun animateWidth(show: Boolean)
}
