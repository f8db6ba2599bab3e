/*
 * Binds the detail screen of a new-home development. The bind method first runs the base buy
 * binding and the brochure, parent-development, location, note and site-plan sections. It then
 * builds the units table when the ad lists units, styling the table header with the page branding
 * colour and logo when they are present. After that it binds the floor plan and the advantage
 * component, which depends on login state. Features, facilities and the description title are
 * chosen by whether the ad belongs to a parent development.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.PropertyTableAdapter
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.util.loadDrawable
import ie.bravaza.kotlinextensions.setVisible

class NewHomePropertyDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    mainImagePixelSize: Int,
    listener: SPPropertyDetailsClickHandler,
    context: Context,
    isNew: Boolean,
    dfpTargetingValues: Map<String, String>,
    canonicalUrl: String,
    dfpAdUnit: String?,
    private val daftLoginManager: DaftLoginManager,
    private val itemList: ArrayList<String>
) : SPBaseBuyViewHolder(
    view,
    daftAd,
    mainImagePixelSize,
    listener,
    context,
    isNew,
    dfpTargetingValues,
    canonicalUrl,
    dfpAdUnit
) {
    private val propertyTableLayout: LinearLayout = view.findViewById(R.id.sp_property_table)
    private val icon: ImageView = view.findViewById(R.id.new_dev_icon)
    private val newDevIconContainer: FrameLayout = view.findViewById(R.id.new_dev_icon_with_text)
    private val availableUnitsText: TextView = view.findViewById(R.id.available_units_text)
    private val propertyUnitsList: RecyclerView = view.findViewById(R.id.property_units_list)

    /**
     * Only an ad whose featuredLevel is exactly "FEATURED" turns the MPU ad off; any other value,
     * null included, leaves it on.
     */
    override fun isMpuAdEnabled(): Boolean {
        return daftAd.featuredLevel != "FEATURED"
    }

    override fun bind() {
        val localAd = daftAd
        super.bind()
        setFeaturesTitle()
        bindBrochure()
        bindParentDevelopmentSection()
        bindLocationAndAbout()
        bindDevelopmentNote()
        bindSitePlan()
        val newHome = localAd.newHome

        //  1. check if we have new home units
        val newHomeUnits = localAd.newHome?.newHomeUnits
        // The units table is shown only when the ad has at least one unit; otherwise the whole
        // table layout is hidden.
        if (!newHomeUnits.isNullOrEmpty()) {
            propertyTableLayout.visibility = View.VISIBLE

            val brandingBackgroundColour = localAd.pageBranding?.backgroundColour
            val brandingStandardLogo = localAd.pageBranding?.standardLogo
            //  1.1 set background colour
            if (brandingBackgroundColour.isNullOrEmpty()) {
                newDevIconContainer.visibility = View.GONE
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // that is recorded instead of crashing.
                try {
                    // If the colour string cannot be parsed, the exception is recorded and the
                    // container is still made visible, keeping its existing background.
                    newDevIconContainer.setBackgroundColor(Color.parseColor(brandingBackgroundColour))
                } catch (e: IllegalArgumentException) {
                    CrashlyticsUtil.recordException(e)
                }
                newDevIconContainer.setVisible(true)
            }

            //  1.2 set logo
            if (brandingStandardLogo.isNullOrEmpty()) {
                icon.visibility = View.GONE
            } else {
                icon.setVisible(true)
                localAd.pageBranding?.standardLogo?.let {
                    Glide.with(context).loadDrawable(it, icon)
                }
            }

            //  1.3 number of found units text
            val unitsCount = localAd.newHome!!.newHomeUnits!!.size
            // A count of 1 uses the singular string. Any larger count is formatted into the plural
            // string, for example "5" for five units.
            val unitsCountText = if (unitsCount > 1) {
                itemView.context.getString(
                    R.string.n_units_available,
                    unitsCount
                )
            } else {
                itemView.context.getString(
                    R.string.one_unit_available
                )
            }
            val spannableString = SpannableStringBuilder(unitsCountText)
            // The bold span covers everything except the trailing white_space_available text. For
            // a 20-character string with a 10-character suffix, characters 0 to 9 are bold.
            val index = unitsCountText.length - context.getString(R.string.white_space_available)
                    .length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            availableUnitsText.setText(spannableString)

            //  1.4 build the recyclerView
            val propertyUnitsAdapter = PropertyTableAdapter(
                localAd.newHome!!.newHomeUnits!!,
                clickHandler,
                true
            )
            propertyUnitsList.adapter = propertyUnitsAdapter
        } else {
            propertyTableLayout.hideView()
        }

        bindFloorPlan()

        // The injected login manager must be a DaftLoginManagerImpl, or this cast throws
        // ClassCastException.
        val isLoggedIn = (daftLoginManager as DaftLoginManagerImpl).isDaftSingletonReady()
        populateAdvantageComponentView(contactAgentSegments = itemList, isLoggedIn = isLoggedIn)

        // When the ad belongs to a parent development, only the section titles are set. Otherwise,
        // the features are filled under the development-features heading.
        if (newHome?.parentDevelopment != null) {
            setFeaturesTitle()
        } else {
            populateFeatures(R.string.ad_details_dev_features)
        }

        if (newHome?.parentDevelopment != null) {
            setFeaturesTitle()
        } else {
            populateFeatures(R.string.ad_details_dev_features)
        }

        // Facilities follow the same rule: only the title for a child of a parent development, and
        // the full development facilities list otherwise.
        if (newHome?.parentDevelopment != null) {
            setFacilitiesTitle()
        } else {
            populateFacilities(R.string.ad_details_development_facilities)
        }

        // Standalone developments relabel the description heading. If the view is absent, the safe
        // call skips the change.
        if (newHome?.parentDevelopment == null) {
            itemView.findViewById<TextView>(R.id.property_details_description_title)
                ?.setText(R.string.development_description)
        }

    }
}
