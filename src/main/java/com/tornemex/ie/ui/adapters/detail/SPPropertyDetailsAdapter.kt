/*
 * Hosts a single property-details row whose layout is chosen by the view type passed to the
 * constructor, not by position. onCreateViewHolder maps that type to a details view holder, gives
 * it the ad and the shared arguments, and keeps it in currentViewHolder. onBindViewHolder then
 * only calls bind() on the holder. Types 9 and 2 switch to the PRS rental holder when the ad has
 * PRS data, and unlisted types fall back to the sale holder.
 */
package com.tornemex.ie.ui.adapters.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.viewholders.CommercialPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.HolidayHomePropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.NewHomePropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.ParkingPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.RentalPRSDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.RentalPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SalePropertyDetailsViewHolder
import com.tornemex.ie.ui.adapters.detail.viewholders.SharingPropertyDetailsViewHolder
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

class SPPropertyDetailsAdapter(
    val daftAd: DaftAd,
    private val viewType: Int,
    private val adPosition: Int,
    private val clickHandler: SPPropertyDetailsClickHandler,
    private val context: Context,
    private val isEnabled: Boolean,
    private val dfpTargetingValues: Map<String, String>,
    private val canonicalUrl: String,
    private val shareUrl: String,
    private val daftLoginManager: DaftLoginManager,
    private val extras: java.util.ArrayList<String>
) : RecyclerView.Adapter<SPPropertyDetailsViewHolder>() {

    /**
     * Holds the most recently created holder so other code can reach the single row. It is null
     * until the first creation.
     */
    var currentViewHolder: SPPropertyDetailsViewHolder? = null
    /**
     * Every position gets the constructor's type. With one item, this only selects the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * The holder received all its data when it was built, so binding needs no position lookup.
     */
    override fun onBindViewHolder(holder: SPPropertyDetailsViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SPPropertyDetailsViewHolder {

        // For example, viewType 2 with a null prs inflates the rental layout, but with prs set it
        // builds the PRS holder instead. The rental, sharing, parking, commercial and holiday
        // holders do not get the enabled flag, share URL, login manager or extras.
        val viewHolder = when (viewType) {
            // Type 9 builds the new-home holder with every shared argument, unless prs is present.
            9 -> if (daftAd.prs == null) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sp_newhome_property_details_view_holder, parent, false)
                NewHomePropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context, isEnabled, dfpTargetingValues, canonicalUrl,
                    shareUrl, daftLoginManager, extras
                )
            } else {
                createRentalPrsViewHolder(parent)
            }

            1 -> {
                createSaleViewHolder(parent)
            }
            2 -> if (daftAd.prs == null) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sp_rental_property_details_view_holder, parent, false)
                RentalPropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context,
                    dfpTargetingValues, canonicalUrl
                )
            } else {
                createRentalPrsViewHolder(parent)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.sp_sharing_property_details_view_holder, parent, false
                )
                SharingPropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context,
                    dfpTargetingValues, canonicalUrl
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.sp_parking_property_details_view_holder, parent, false
                )
                ParkingPropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context,
                    dfpTargetingValues, canonicalUrl
                )
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.sp_commercial_property_details_view_holder, parent, false
                )
                CommercialPropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context,
                    dfpTargetingValues, canonicalUrl
                )
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.sp_holiday_home_property_details_view_holder, parent, false
                )
                HolidayHomePropertyDetailsViewHolder(
                    view, daftAd, adPosition, clickHandler, context,
                    dfpTargetingValues, canonicalUrl
                )
            }
            else -> createSaleViewHolder(parent)

            // Any other view type falls back to the sale view holder.
        }

        // Overwritten on every creation, so it always points at the latest holder.
        currentViewHolder = viewHolder
        return viewHolder
    }

    /**
     * Used by types 9 and 2. PRS holders take the enabled flag and the share URL, but not the
     * login manager or extras.
     */
    private fun createRentalPrsViewHolder(parent: ViewGroup): RentalPRSDetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.sp_prs_property_details_view_holder, parent, false
        )
        return RentalPRSDetailsViewHolder(
            view, daftAd, adPosition, clickHandler, context,
            isEnabled, dfpTargetingValues, canonicalUrl, shareUrl
        )
    }

    /**
     * Always one row: the whole details screen is a single holder.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Used for type 1 and as the fallback for any unlisted type. It receives every constructor
     * argument except the view type.
     */
    private fun createSaleViewHolder(parent: ViewGroup): SalePropertyDetailsViewHolder {
        return SalePropertyDetailsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sp_sale_property_details_view_holder, parent, false),
            daftAd, adPosition, clickHandler, context, isEnabled, dfpTargetingValues, canonicalUrl, shareUrl,
            daftLoginManager, extras
        )
    }
}
