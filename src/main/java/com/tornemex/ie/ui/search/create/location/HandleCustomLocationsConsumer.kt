/*
 * Receives every stored custom location on the main scheduler, as subscribed in
 * handleCustomLocations. If the current custom location has id -1, it puts that location at the
 * front of the list. It then stores the list as pendingFilters and asks the presenter to refresh
 * the custom-location list.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import io.reactivex.rxjava3.functions.Consumer

class HandleCustomLocationsConsumer(
    private val presenter: SPCreateSearchLocationPresenterImpl
) : Consumer<ArrayList<SPCreateCustomLocationModel>> {
    override fun accept(customLocations: ArrayList<SPCreateCustomLocationModel>) {
        presenter.searchManager.apply {
            // Handle cached location (user location) or handle location saved as part of saved search
            if (customLocation != null && customLocation?.id == -1L) {
                customLocations.add(0, customLocation!!)
            }
            pendingFilters = customLocations
        }
        presenter.refreshCustomLocations()
    }
}
