/*
 * Runs after a swiped custom location has been deleted. It clears the current custom location and
 * reloads every stored custom location on the db scheduler. On the main scheduler it stores that
 * list as pendingFilters and shifts the adapter's selected position to match the removed row. It
 * hides the custom-locations container once no entries remain.
 */
package com.tornemex.ie.ui.search.create.location

import android.view.View
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class CustomLocationSwipeConsumer(
        private val presenter: SPCreateSearchLocationPresenterImpl,
        private val position: Int
) : Consumer<Int> {
    override fun accept(result: Int) {
        presenter.searchManager.customLocation = null
        val repository = (presenter.interactor as SPCreateSearchLocationInteractorImpl).customLocationRepository
        Single.create<ArrayList<SPCreateCustomLocationModel>> { emitter ->
                    emitter.onSuccess(repository.getAllCustomLocations())
                }
                .observeOn(presenter.mainThread)
                .subscribeOn(presenter.dbThread)
                .subscribe(object : Consumer<ArrayList<SPCreateCustomLocationModel>> {
                    override fun accept(customLocations: ArrayList<SPCreateCustomLocationModel>) {
                        presenter.searchManager.pendingFilters = customLocations
                        (presenter.view as LocationFilterActivity)
                            .apply {
                                // Keeps the selection on the same item after the removal. With the
                                // selection at 3, deleting row 1 moves it to 2, deleting row 3
                                // clears it to -1, and deleting row 5 leaves it at 3.
                                if (position == customLocationAdapter.selectedPosition) {
                                    customLocationAdapter.selectedPosition = -1
                                } else if (position < customLocationAdapter.selectedPosition) {
                                    customLocationAdapter.selectedPosition -= 1
                                }
                                customLocationAdapter.items = customLocations
                                customLocationAdapter.notifyDataSetChanged()

                                // pendingFilters was just set to the reloaded list, so an empty
                                // list hides the container. refreshCustomLocations sets the
                                // container visible again.
                                if (this@CustomLocationSwipeConsumer.presenter.searchManager.pendingFilters.isNullOrEmpty()) {
                                    binding.customLocationsContainer.visibility = View.INVISIBLE
                                }
                            }
                    }
                })
    }
}
