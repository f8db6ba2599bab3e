package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasInteractor

/**
 * The class body is empty and only keeps the SPRepository it was built with.
 */
class AutoCompleteSubAreasInteractorImpl internal constructor(
        private val spRespository: SPRepository) : AutoCompleteSubAreasInteractor
