/*
 * Binds a rental property ad into the detail screen on top of SPPropertyDetailsViewHolder. After
 * the base `bind`, it sets the facilities title, fills the BER and open viewing sections, and then
 * adjusts the digital tenancy and virtual tour blocks. The digital tenancy link and the virtual
 * tour thumbnail each get a RentalPropertyClickListener, with codes 0 and 1.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.details.listeners.RentalPropertyClickListener
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.ad.daft.SellerType
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.util.loadUrl
import ie.bravaza.kotlinextensions.setVisible

class RentalPropertyDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    position: Int,
    listener: SPPropertyDetailsClickHandler,
    context: Context,
    dfpTargetingValues: Map<String, String>,
    canonicalUrl: String
) : SPPropertyDetailsViewHolder(
    view,
    daftAd,
    position,
    listener,
    context,
    dfpTargetingValues,
    canonicalUrl
) {

    /**
     * These views hold the virtual tour preview, which shows the first tour's thumbnail and, when
     * one is present, its sponsor logo and text.
     */
    private val virtualTourLayout: RelativeLayout =
        view.findViewById(R.id.sp_property_details_virtual_tour)
    private val virtualTourThumbnail: ImageView =
        view.findViewById(R.id.sp_property_details_virtual_tour_thumbnail)
    private val virtualTourSponsorLogo: ImageView =
        view.findViewById(R.id.sp_property_details_virtual_tour_sponsor_logo)
    private val virtualTourSponsorText: TextView =
        view.findViewById(R.id.sp_property_details_virtual_tour_sponsor_text)
    private val streetViewSeparator: View =
        view.findViewById(R.id.sp_property_details_thumbnail_separator_street_view)

    override fun bind_extra() {
        populatePropertyType()
    }

    override fun bind() {
        super.bind()

        setFacilitiesTitle()

        populateBer()

        // The digital tenancy block is kept only for private-user sellers, who get a tappable
        // link; any other seller type hides it.
        if (daftAd.seller.sellerType != SellerType.PRIVATE_USER) {
            itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_digital_tenancy).visibility =
                View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.digital_tenancy_tappable_link)
                .setOnClickListener(RentalPropertyClickListener(this, 0))
        }

        populateOpenViewings()

        // Unless `hasVirtualTour` is true and the tour list is non-empty, both the tour block and
        // its street view separator are hidden. The early return skips the rest of the binding.
        if (daftAd.media?.hasVirtualTour != true || daftAd.media?.virtualTour.isNullOrEmpty()) {
            virtualTourLayout.setVisible(false)
            streetViewSeparator.setVisible(false)
            return
        }

        virtualTourLayout.setVisible(true)

        // Only the first tour entry is used, and the check above guarantees it exists.
        val virtualTour = daftAd.media!!.virtualTour[DEFAULT_INT]

        // The sponsor logo and text are shown together only when the tour has a mobile sponsor
        // logo URL; otherwise both are hidden.
        virtualTour.mobileSponsorLogo?.let { logoUrl ->
            virtualTourSponsorText.setVisible(true)
            virtualTourSponsorLogo.setVisible(true)
            Glide.with(context).loadUrl(logoUrl, virtualTourSponsorLogo)
        } ?: run {
            virtualTourSponsorLogo.setVisible(false)
            virtualTourSponsorText.setVisible(false)
        }

        Glide.with(virtualTourThumbnail.context).loadUrl(virtualTour.thumbnailUrl, virtualTourThumbnail)

        virtualTourThumbnail.setOnClickListener(
            RentalPropertyClickListener(this, 1)
        )
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
