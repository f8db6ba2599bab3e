package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces

/**
 * Declares no members, so it acts only as a marker type.
 */
interface AutoCompleteSubAreasInteractor
