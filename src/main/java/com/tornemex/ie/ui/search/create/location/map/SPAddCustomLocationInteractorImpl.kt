/*
 * Holds the geo API and a repository the activity sets in onResume. Reading the repository before
 * then throws.
 */
package com.tornemex.ie.ui.search.create.location.map

import com.tornemex.ie.api.geocoding.RetrofitGeoApiService
import com.tornemex.ie.db.SPCustomLocationRepository
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationInteractor

class SPAddCustomLocationInteractorImpl(val geoApi: RetrofitGeoApiService) : SPAddCustomLocationInteractor {
    lateinit var customLocationRepository: SPCustomLocationRepository
}
