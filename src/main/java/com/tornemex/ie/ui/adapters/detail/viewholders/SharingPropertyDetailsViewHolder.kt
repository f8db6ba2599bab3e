/*
 * Binds the sharing property detail card on top of the shared detail binding, adding the
 * facilities title and BER. It also fills the info points from the ad's bedroom, bathroom and
 * property type values. The bind_extra branch depends on whether the ad has a prs parent
 * development.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import ie.bravaza.kotlinextensions.setVisible

class SharingPropertyDetailsViewHolder(
    view: View,
    ad: DaftAd,
    position: Int,
    listener: SPPropertyDetailsClickHandler,
    context: Context,
    dfpTargetingValues: Map<String, String>,
    anchorTextForMoreDetails: String,
) : SPPropertyDetailsViewHolder(
    view,
    ad,
    position,
    listener,
    context,
    dfpTargetingValues,
    anchorTextForMoreDetails
) {
    override fun bind() {
        super.bind()
        setFacilitiesTitle()
        populateBer()
    }

    override fun bind_extra() {
        // With a parent development, room details are bound only if bathroom or bedroom text is
        // non-empty. The property type always becomes the third point.
        if (daftAd.prs?.parentDevelopment != null) {
            val searchAd = daftAd
            // When both the bedroom and the bathroom text are null or empty, the first two info
            // points are left as they were.
            if (!searchAd.bathroomType.isNullOrEmpty()) {
                bindRoomDetails()
            } else if (!searchAd.numberOfBedrooms.isNullOrEmpty()) {
                bindRoomDetails()
            }
            bulletTwo.setVisible(true)
            infoPointThree.setVisible(true)
            infoPointThree.text = daftAd.propertyType
        } else {
            // Without a parent development, room details are always bound.
            bindRoomDetails()
        }
    }

    /**
     * Each of the first two info points is shown with its text when its value is non-null, and
     * hidden when it is null.
     */
    fun bindRoomDetails() {
        val bedrooms = daftAd.numberOfBedrooms
        if (bedrooms != null) {
            infoPointOne.setVisible(true)
            infoPointOne.text = bedrooms
        } else {
            infoPointOne.setVisible(false)
        }

        val bathrooms = daftAd.bathroomType

        if (bathrooms != null) {
            infoPointTwo.setVisible(true)

            bulletOne.setVisible(true)
            infoPointTwo.text = bathrooms
        } else {
            infoPointTwo.setVisible(false)
        }
    }
}
