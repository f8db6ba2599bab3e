/*
 * Implements the empty interface and keeps the given SPRepository as a public property.
 */
package com.tornemex.ie.ui.search

import com.tornemex.ie.api.singleplatform.SPRepository

class SPSavedAdsInteractorImpl(val repository: SPRepository):SPSavedAdsInteractor{


}
