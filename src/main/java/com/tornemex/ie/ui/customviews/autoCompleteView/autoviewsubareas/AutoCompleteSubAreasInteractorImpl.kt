package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.interfaces.AutoCompleteSubAreasInteractor

/**
 * Reads the sub-areas of an area from the SPRepository it was built with.
 */
class AutoCompleteSubAreasInteractorImpl internal constructor(
        private val spRespository: SPRepository) : AutoCompleteSubAreasInteractor {
    override fun getSubAreasById(id: Int) = spRespository.getSubAreasById(id)
}
