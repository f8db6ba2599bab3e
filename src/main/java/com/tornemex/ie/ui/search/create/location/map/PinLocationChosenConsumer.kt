/*
 * Handles a remote geocoding response for the pin. It turns the first result into a DaftAddress,
 * formats it, and writes the text both to the search manager's terms and to the location_address
 * view.
 */
package com.tornemex.ie.ui.search.create.location.map

import android.widget.TextView

import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import com.tornemex.ie.model.geocoding.DaftAddress
import com.tornemex.ie.model.geocoding.GeoCode
import com.tornemex.ie.util.formatAddress

import io.reactivex.rxjava3.functions.Consumer

/**
 * Gives us the address of where the pin is located.
 */
class PinLocationChosenConsumer(private val presenter: SPAddCustomLocationPresenterImpl) : Consumer<GeoCode> {

    override fun accept(geoCode: GeoCode) {

        // The address is built before the check, so an empty result list still yields a formatted
        // string from this bare address.
        val daftAddress = DaftAddress(Constants.locale)

        //Get the first address sent back to us
        if (!geoCode.results.isEmpty()) {
            // Any later results are ignored.
            val firstAddress = geoCode.results[0]

            daftAddress.setAddressLine(firstAddress)
            daftAddress.parseGeoCodeAddressComponents(firstAddress)
            daftAddress.setLongitudeAndLatitude(firstAddress.geometry.location)
        }

        val formattedAddress = daftAddress.formatAddress()

        presenter.searchManager.searchTerms = formattedAddress
        ((presenter.view as SPAddCustomLocationActivity).findViewById(R.id.location_address) as TextView).text = formattedAddress
    }

}
