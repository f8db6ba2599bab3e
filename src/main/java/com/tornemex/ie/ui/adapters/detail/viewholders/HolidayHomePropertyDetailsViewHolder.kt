/*
 * Binds a holiday-home listing by running the base binding, then adding the facilities title and
 * BER, and filling the extra info with bedroom and bathroom counts.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler

class HolidayHomePropertyDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    mainImagePixelSize: Int,
    clickHandler: SPPropertyDetailsClickHandler?,
    context: Context,
    dfpAdTargetingValues: Map<String, String>,
    url: String
) : SPPropertyDetailsViewHolder(
    view,
    daftAd,
    mainImagePixelSize,
    clickHandler,
    context,
    dfpAdTargetingValues,
    url
) {

    override fun bind() {
        super.bind()
        setFacilitiesTitle()

        populateBer()
    }

    /**
     * Replaces the base extra info with bedroom and bathroom counts only.
     */
    override fun bind_extra() {
        populateBedroomsAndBathrooms()
    }
}
