/*
 * Shared lists of sub-area rows and selected rows, which the presenter refills.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

object SubAreaFactory {

    val subAreas =
        arrayListOf<SubAreasLocationObject>()
    val selectedSubAreas =
        arrayListOf<SubAreasLocationObject>()
}
