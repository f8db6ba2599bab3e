/*
 * Reacts to a confirmed save by rereading all stored custom locations on dbThread and handing the
 * list to CustomLocationsLoadedConsumer on mainThread, adding the subscription to the presenter's
 * disposables.
 */
package com.tornemex.ie.ui.search.create.location.map

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class CustomLocationSaveConfirmedConsumer(private val presenter: SPAddCustomLocationPresenterImpl) :
        Consumer<Int> {

    override fun accept(primaryKey: Int) {
        // Throws ClassCastException if the interactor is any other implementation.
        val customLocationRepository = (presenter.interactor as SPAddCustomLocationInteractorImpl).customLocationRepository
        Single.create<ArrayList<SPCreateCustomLocationModel>> { it.onSuccess(customLocationRepository.getAllCustomLocations()) }
                .subscribeOn(presenter.dbThread)
                .observeOn(presenter.mainThread)
                .subscribe(CustomLocationsLoadedConsumer(presenter))
                .also { presenter.disposables.add(it) }
    }

}
