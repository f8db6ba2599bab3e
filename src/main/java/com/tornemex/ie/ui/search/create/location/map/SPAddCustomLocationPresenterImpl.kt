/*
 * Presenter for picking a custom location on a map. reverseGeocodeLocation stores the location,
 * tries the device Geocoder first, and falls back to the remote geocoding service when no address
 * comes back. Either path writes the formatted address to searchManager.searchTerms and to the
 * location_address view. Rx subscriptions go into the shared disposables.
 */
package com.tornemex.ie.ui.search.create.location.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.widget.TextView

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationInteractor
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationPresenter
import com.tornemex.ie.ui.search.create.location.map.interfaces.SPAddCustomLocationView
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.util.formatAddress

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.IOException

class SPAddCustomLocationPresenterImpl(val view: SPAddCustomLocationView,
                                       val context: Context,
                                       val searchManager: SearchManager,
                                       val interactor: SPAddCustomLocationInteractor,
                                       val ioThread: Scheduler,
                                       val mainThread: Scheduler,
                                       val dbThread: Scheduler) : SPAddCustomLocationPresenter {

    /**
     * The consumers add their own subscriptions here too, so disposing it cancels pending lookups
     * and loads.
     */
    val disposables = CompositeDisposable()

    fun reverseGeocodeLocation(location: Location) {
        searchManager.lastKnownLocation = location

        var address: Address? = null
        // When no geocoder backend is present, address stays null and the remote path runs.
        if (Geocoder.isPresent()) {

            val geoCoder = Geocoder(context, Constants.locale)

            try {
                // This is a blocking call that asks for at most one result on the calling thread.
                // A null or empty list leaves address null.
                val addresses = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                if (addresses != null && !addresses.isEmpty())
                    address = addresses[0]
            } catch (e: IOException) {
                CrashlyticsUtil.recordException(e)
            } catch (e: IllegalArgumentException) {
                CrashlyticsUtil.recordException(e)
            }

        }

        if (address != null) {
            val addressString = address.formatAddress()
            searchManager.searchTerms = addressString
            ((view as SPAddCustomLocationActivity).findViewById(R.id.location_address) as TextView).text = addressString
        } else {
            // No local geocoder result, so ask the geocoding API for the address
            val latLongString = location.latitude.toString() + "," + location.longitude.toString()
            val customLocationRepository = (interactor as SPAddCustomLocationInteractorImpl).customLocationRepository
            // Results reach PinLocationChosenConsumer on mainThread. Errors go only to
            // PinLocationErrorConsumer, so the address text keeps its old value.
            disposables.add(customLocationRepository.geoApiService!!.getSPAddressFromLocation("maps/api/geocode/json",
                    "false", "en_GB", latLongString).subscribeOn(ioThread).
                    observeOn(mainThread).subscribe(PinLocationChosenConsumer(this),
                    PinLocationErrorConsumer(this)));
        }
    }
}
