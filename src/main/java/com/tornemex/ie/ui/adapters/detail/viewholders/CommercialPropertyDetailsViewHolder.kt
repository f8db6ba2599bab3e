/*
 * Binds the details card of a commercial listing on top of the shared property-details binding.
 * The bind override runs the base binding first and then sets the facilities title, BER and open
 * viewings. The bind_extra override fills the two info points from whichever size data the ad has.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.adapters.utils.SearchResultsAdapterUtils
import ie.bravaza.kotlinextensions.setVisible

class CommercialPropertyDetailsViewHolder(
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
        populateOpenViewings()
    }

    /**
     * Exactly one branch runs, because the three conditions cover every case. With no floor area
     * and no size, the property type is shown. When a size string exists, it wins even if a floor
     * area is also set. Only when the size is empty is the floor area formatted and shown.
     */
    override fun bind_extra() {
        val localDaftAd = daftAd
        if (localDaftAd.floorArea == null &&
            localDaftAd.propertySize.isNullOrEmpty()
        ) {
            infoPointOne.setVisible(true)

            infoPointOne.text = localDaftAd.propertyType
            if (localDaftAd.propertyTypeExtraInfo != null) {
                bulletOne.setVisible(true)
                infoPointTwo.text = localDaftAd.propertyTypeExtraInfo
            } else {
                infoPointTwo.hideView()
            }
        } else if (!localDaftAd.propertySize.isNullOrEmpty()) {
            if (localDaftAd.propertySize != null) {
                infoPointOne.setVisible(true)

                infoPointOne.text = localDaftAd.propertySize
            } else {
                infoPointOne.hideView()
            }
            infoPointTwo.hideView()
        } else if (localDaftAd.floorArea != null) {
            // formatPropertySize can return null, and in that case the first info point is hidden
            // rather than left empty.
            val floorAreaString =
                SearchResultsAdapterUtils.formatPropertySize(localDaftAd, infoPointOne.resources)

            if (floorAreaString != null) {
                infoPointOne.setVisible(true)

                infoPointOne.text = floorAreaString
            } else {
                infoPointOne.hideView()
            }
            infoPointTwo.hideView()
        }
    }
}
