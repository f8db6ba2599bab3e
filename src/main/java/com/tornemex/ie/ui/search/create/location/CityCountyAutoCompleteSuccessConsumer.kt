/*
 * Passes the areas returned by the city and county autocomplete request to displayAreas, the same
 * routine the college load uses.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.ie.network.models.search.Area
import io.reactivex.rxjava3.functions.Consumer

class CityCountyAutoCompleteSuccessConsumer(
        private val presenter: SPCreateSearchLocationPresenterImpl
) : Consumer<List<Area>> {
    override fun accept(t: List<Area>) {
        SPCreateSearchLocationPresenterImpl.displayAreas(presenter, t)
    }
}
