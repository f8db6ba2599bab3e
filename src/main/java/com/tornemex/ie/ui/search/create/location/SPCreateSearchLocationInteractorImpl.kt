package com.tornemex.ie.ui.search.create.location

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.db.SPCustomLocationRepository
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationInteractor

class SPCreateSearchLocationInteractorImpl(spRespository: SPRepository): SPCreateSearchLocationInteractor {
    val spRepository = spRespository

    /**
     * Built during construction, so DaftApp.getInstance() must be non-null by then or this throws.
     */
    val customLocationRepository = SPCustomLocationRepository(DaftApp.getInstance()!!)
}
