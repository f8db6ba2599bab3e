/*
 * Binds a parking listing by showing its property type as the first info point, and its extra type
 * info, with a bullet, as the second point.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import ie.bravaza.kotlinextensions.setVisible

class ParkingPropertyDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    mainImagePixelSize: Int,
    clickHandler: SPPropertyDetailsClickHandler,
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

    /**
     * Nothing is hidden here. A blank type or blank extra info leaves those views in whatever
     * state the layout or base binding gave them.
     */
    override fun bind_extra() {
        val ad = daftAd
        if (!ad.propertyType.isNullOrBlank()) {
            infoPointOne.setVisible(true)
            infoPointOne.text = ad.propertyType
        }

        ad.propertyTypeExtraInfo?.let {
            if (it.isNotBlank()) {
                bulletOne.setVisible(true)
                infoPointTwo.setVisible(true)
                infoPointTwo.text = ad.propertyTypeExtraInfo
            }
        }
    }
}
