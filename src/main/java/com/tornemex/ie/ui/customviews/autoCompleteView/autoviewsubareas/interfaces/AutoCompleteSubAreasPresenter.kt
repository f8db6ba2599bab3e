/*
 * Presenter contract with two no-argument actions: fetching sub-areas and confirming a selection.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces

interface AutoCompleteSubAreasPresenter {
    fun fetchSubAreas()
    fun confirmSelection()
}
