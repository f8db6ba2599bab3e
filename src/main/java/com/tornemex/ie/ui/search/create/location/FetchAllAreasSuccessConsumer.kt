/*
 * Forwards the list from a successful all-areas request to showAllAreas on the presenter.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.ie.network.models.search.Area
import io.reactivex.rxjava3.functions.Consumer

class FetchAllAreasSuccessConsumer(
    private val presenter: SPCreateSearchLocationPresenterImpl
) : Consumer<List<Area>> {
    override fun accept(t: List<Area>) {
        presenter.showAllAreas(t)
    }
}
