/*
 * Binds one property ad into a detail layout. `bind` works through the ad from top to bottom:
 * price, tag line and address, the subclass hook `bind_extra`, then the map fragment, street view
 * thumbnail, dates, overview list, sale and auction labels, description, price history, contact
 * card, text link, MPU banner, video thumbnail and info label. The separate `populate*` methods
 * fill the other sections: property type, BER, features, facilities, mortgage summary, offers,
 * viewings and the premier partner card. State passes between calls through mutable fields.
 * `dfpTextLink` must be set before `populateDfpLink` (which `bind` calls) for the link to show,
 * and `premierPartnerAdType` and `facilitiesLayout` stay null until their populate methods run.
 * Click handling is passed to listener objects that receive this view holder and an integer code.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import app.details.listeners.PropertyDetailsClickListener
import app.details.listeners.PropertyDetailsOffersAction
import app.details.listeners.SpLinkClickListener
import app.ui.listeners.DispatchingClickListener
import b5.ActionInvoker
import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.core.advertising.data.TextLinkAd
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.model.PremierPartnerAdType
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.network.models.auth.userinfo.UserSegments
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.adapters.detail.PriceHistoryAdapter
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.adapters.detail.factories.SPPropertyDetailsFactory
import com.tornemex.ie.ui.adapters.utils.SearchResultsAdapterUtils
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFactory
import com.tornemex.ie.ui.search.details.main.PropertyDetailsMapFragment
import com.tornemex.ie.ui.search.details.offer.OffersStateManager
import com.tornemex.ie.ui.widget.ExpandingItemLinearLayout
import com.tornemex.ie.ui.widget.LabelTextView
import com.tornemex.ie.ui.widget.PropertyDetailsOpenViewingItem
import com.tornemex.ie.ui.widget.animation.ThumbnailSplitterView
import com.tornemex.ie.util.BerUtils
import com.tornemex.ie.util.ExpandingTextUtil
import com.tornemex.ie.util.buildGlideUrl
import com.tornemex.ie.util.loadUrl
import com.google.android.gms.maps.model.LatLng
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState
import ie.bravaza.kotlinextensions.setVisible
import org.apache.commons.lang3.StringUtils

/**
 * Keeps the ad and its constructor values for the life of the holder. `viewCount` is only shown as
 * text, and `dfpTargetingValues` and `canonicalUrl` are only passed to the MPU banner that `bind`
 * creates.
 */
abstract class SPPropertyDetailsViewHolder(
    view: View,
    val daftAd: DaftAd,
    private val viewCount: Int,
    var clickHandler: SPPropertyDetailsClickHandler?,
    val context: Context,
    private val dfpTargetingValues: Map<String, String>,
    private val canonicalUrl: String
) : RecyclerView.ViewHolder(view) {
    /**
     * Hook for subclasses. When it returns false, `bind` hides the `mpu_ad` view instead of
     * creating and loading a banner.
     */
    open fun isMpuAdEnabled(): Boolean = true
    /**
     * Set by `populateAdvantageComponentView` to match the branch it chose for the lead card; null
     * until that method has run.
     */
    var premierPartnerAdType: PremierPartnerAdType? = null
    /**
     * Assigned only in `bind`, and only when the MPU container has no children, so it keeps the
     * banner from the first load.
     */
    var mpuBanner: Banner? = null
    /**
     * Read by `populateDfpLink`. Returning false hides the text link layout even when
     * `dfpTextLink` is set.
     */
    open fun isDfpLinkEnabled(): Boolean = true
    /**
     * Must be assigned before `populateDfpLink` runs, or the text link layout is hidden. Its title
     * becomes the link text, and its cached ad supplies the open measurement session.
     */
    var dfpTextLink: TextLinkAd? = null
    var mpuAdContainer: View? = null
    /**
     * Made visible only when the ad's `isPremierPartner` is true; otherwise it is set to GONE.
     */
    private val advantageBadge = view.findViewById<ImageView>(R.id.sp_advantage_badge)
    /**
     * The two bullets and three info points are shared by `populatePropertyType` and
     * `populateBedroomsAndBathrooms`. Points one and two take bedrooms and bathrooms or type and
     * extra info, and point three takes development type or floor area.
     */
    val bulletOne = view.findViewById<ImageView>(R.id.bullet_one)
    val bulletTwo = view.findViewById<ImageView>(R.id.bullet_two)
    val infoPointOne = view.findViewById<TextView>(R.id.info_point_one)
    val infoPointTwo = view.findViewById<TextView>(R.id.info_point_two)
    val infoPointThree = view.findViewById<TextView>(R.id.info_point_three)
    private val dfpTextLayout = view.findViewById<ConstraintLayout>(R.id.sp_property_details_dfp_text_layout)
    private val priceView = view.findViewById<TextView>(R.id.property_price)
    private val addressView = view.findViewById<TextView>(R.id.property_address)
    private val tagLineView = view.findViewById<TextView>(R.id.tag_line)
    /**
     * The title, image and icon below are looked up inside this thumbnail view, not in the whole
     * item.
     */
    private val streetViewThumbnail = view.findViewById<ThumbnailSplitterView>(R.id.sp_property_details_street_view)
    private val streetViewTitle = streetViewThumbnail.findViewById<TextView>(R.id.property_detail_thumbnail_view_title)
    private val streetViewImage = streetViewThumbnail.findViewById<ImageView>(R.id.property_detail_thumbnail_view_image)
    private val streetViewIcon = streetViewThumbnail.findViewById<ImageView>(R.id.property_detail_thumbnail_view_icon)
    private val overviewList: RecyclerView = view.findViewById<RecyclerView>(R.id.property_overview_list)
    private val taxDesignationView = view.findViewById<TextView>(R.id.tax_designation)
    private val saleTypeView = view.findViewById<TextView>(R.id.saletype)
    private val floorAreaView = view.findViewById<TextView>(R.id.floor_area)
    private val auctionLocationView = view.findViewById<TextView>(R.id.auction_location)
    private val auctionTimingView = view.findViewById<TextView>(R.id.auction_timing)
    val mortgageComparisonLayout = view.findViewById<FrameLayout>(R.id.sp_property_details_mortgage_comparison)
    private val dividerWhenAlone = view.findViewById<View>(R.id.divider_for_details_when_alone)
    private val mapClickView = view.findViewById<View>(R.id.sp_property_details_map_click_view)
    private val readMoreLayout = view.findViewById<LinearLayout>(R.id.read_more_layout)
    private val priceHistoryLayout = view.findViewById<LinearLayout>(R.id.sp_property_details_price_change_history)
    /**
     * These ComposeViews are used through safe calls, so a layout without them skips the mortgage
     * summary or offers content instead of failing.
     */
    private val mortgageSummaryView = view.findViewById<ComposeView>(R.id.sp_property_details_mortgage_summary)
    private val onlineOffersView = view.findViewById<ComposeView>(R.id.sp_property_details_online_offers)
    /**
     * Both selling containers hold a child with the same id, so each is searched separately.
     * Either value is null when its container is missing from the layout, and
     * `populateAdvantageComponentView` then skips it.
     */
    private val premierPartnerSellingView = view.findViewById<ConstraintLayout>(R.id.sp_property_details_premier_partner_ad_for_selling)?.let {
        it.findViewById<ComposeView>(R.id.premier_partner_ad_for_selling)
    }
    private val premierPartnerSellingView1 = view.findViewById<ConstraintLayout>(R.id.sp_property_details_premier_partner_ad_for_selling1)?.let {
        it.findViewById<ComposeView>(R.id.premier_partner_ad_for_selling)
    }
    /**
     * Built once per holder with the ad's description. `bind` later calls `updateText` and
     * `updateReadMoreVisibility` on it, and the callback receives this holder.
     */
    val expandingTextUtil = ExpandingTextUtil(
        context = context,
        textToExpand = daftAd.description,
        expandingTextView = view.findViewById(R.id.expandable_text),
        readMoreLayout = readMoreLayout,
        readMoreLabel = view.findViewById(R.id.property_readmore),
        descriptionGradient = view.findViewById(R.id.read_more_gradient),
        callback = ExpandingTextUtilCallback(this)
    )
    private val youTubeThumbLayout = view.findViewById<FrameLayout>(R.id.sp_property_details_you_tube_thumb)
    /**
     * One listener instance, attached to the read-more layout again on every `bind`.
     */
    private val readMoreClickListener = PropertyDetailsClickListener(this, 4)

    /**
     * Wraps the lead content in the app theme. It is the content that
     * `populateAdvantageComponentView` sets on both selling ComposeViews.
     */
    @Composable
    fun DaftPremierePartnerLead(state: PremierePartnerLeadState) {
        DaftTheme {
            DaftPremierePartnerLeadContent(state = state, viewHolder = this)
        }
    }

    /**
     * Subclasses may override this. `bind_extra` runs after the price, tag line and address are
     * set and before the map fragment is added, so subclass code sees those views already filled.
     */
    open fun bind() {
        daftAd.run {
            priceView.text = price
            // The tag line is hidden when the ad has no new-home data or no tag line in it.
            val tagLine = newHome?.tagLine
            tagLineView.text = tagLine
            tagLineView.setVisible(tagLine != null)
            addressView.text = title
            bind_extra()
            mapClickView.setOnClickListener(PropertyDetailsClickListener(this@SPPropertyDetailsViewHolder, 2))

            // The map is only added when the ad has a point. Each bind replaces whatever fragment
            // is in the map container with a new one for that point.
            point?.let {
                val mapFragment = PropertyDetailsMapFragment.newInstance(
                    LatLng(it.latitude, it.longitude), 1, true, "", "", ""
                )
                // The context must be an AppCompatActivity; any other Context type throws
                // ClassCastException at this cast.
                val activity = context as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                // A plain commit throws IllegalStateException once the activity has saved its
                // state. Below RESUMED the replace is therefore committed allowing state loss, so
                // binding during pause or restore does not crash.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    transaction.replace(R.id.sp_property_details_map, mapFragment)
                    transaction.commit()
                } else {
                    transaction.replace(R.id.sp_property_details_map, mapFragment)
                    transaction.commitAllowingStateLoss()
                }
            }
            // The thumbnail always shows a local placeholder image and the street view icon; the
            // click listener handles opening the actual view.
            streetViewTitle.text = streetViewTitle.context.getString(R.string.street_view_title)
            streetViewThumbnail.setOnClickListener(PropertyDetailsClickListener(this@SPPropertyDetailsViewHolder, 1))
            Glide.with(streetViewImage.context)
                .load(R.drawable.sp_streetview_image_placeholder).into(streetViewImage)
            streetViewIcon.setVisible(true)
            streetViewIcon.setImageResource(R.drawable.ic_streetview_icon)

            // When `lastUpdateDate` is null, the date view keeps whatever text it already had.
            val dateValue = itemView.findViewById<TextView>(R.id.creation_date)
            lastUpdateDate?.let {
                dateValue.text = it
            }
            itemView.findViewById<TextView>(R.id.view_count).text = viewCount.toString()

            // Only a non-empty price history changes the padding of the date row's parent. The
            // cast requires that parent to be a ConstraintLayout.
            priceHistory?.takeIf { it.isNotEmpty() }?.run {
                val updatedParameters = dateValue.parent as ConstraintLayout
                updatedParameters.let {
                    val horizontalPadding = context.resources.getDimension(R.dimen.property_detail_margin_left_right).toInt()
                    val topPadding = context.resources.getDimension(R.dimen.property_detail_padding_top_item).toInt()
                    val bottomPadding = context.resources.getDimension(R.dimen.sp_zero_height).toInt()

                    it.setPadding(
                        horizontalPadding,
                        bottomPadding,
                        horizontalPadding,
                        topPadding
                    )
                }
            }

            // The list is shown only for a non-empty overview. The `?: run` branch hides it when
            // the overview is null or empty, because the `run` above returns a non-null Unit
            // whenever it executes.
            propertyOverview?.takeIf { it.isNotEmpty() }?.run {
                overviewList.visibility = View.VISIBLE
                overviewList.adapter = PropertyOverviewAdapter(propertyOverview ?: emptyList())
            } ?: run {
                overviewList.visibility = View.GONE
            }

            // Both values are null when the ad has no auction info, which leaves the auction
            // labels untouched.
            val locationText = auctionInfo?.address
            val dateText = auctionInfo?.date

            // These label blocks only ever make views visible. When a value is empty, the view
            // keeps whatever visibility the layout or an earlier bind gave it.
            if (sellingType?.isNotEmpty() == true) {
                saleTypeView.visibility = View.VISIBLE
                SPPropertyDetailsFactory.setBoldLabelIfNotEmpty(
                    itemView.findViewById<TextView>(R.id.saletype),
                    sellingType.toString(),
                    context.getString(R.string.sale_type_title)
                )
            }
            if (!taxDesignation.isNullOrEmpty()) {
                taxDesignationView.visibility = View.VISIBLE
                SPPropertyDetailsFactory.setBoldLabelIfNotEmpty(
                    itemView.findViewById<TextView>(R.id.tax_designation),
                    taxDesignation.toString(),
                    context.getString(R.string.tax_designation_title)
                )
            }
            // The `!!` on the next call relies on this non-empty check. A location that is also a
            // valid URL becomes tappable through `SpLinkClickListener`.
            if (locationText.isNullOrEmpty().not()) {
                auctionLocationView.visibility = View.VISIBLE
                SPPropertyDetailsFactory.setBoldLabelIfNotEmpty(
                    itemView.findViewById<TextView>(R.id.auction_location),
                    locationText!!,
                    context.getString(R.string.auction_location_title)
                )
                if (URLUtil.isValidUrl(locationText)) {
                    itemView.findViewById<TextView>(R.id.auction_location).setOnClickListener(
                        SpLinkClickListener(this@SPPropertyDetailsViewHolder, locationText, 1))
                }
            }
            if (dateText.isNullOrEmpty().not()) {
                auctionTimingView.visibility = View.VISIBLE
                SPPropertyDetailsFactory.setBoldLabelIfNotEmpty(
                    itemView.findViewById<TextView>(R.id.auction_timing),
                    dateText!!,
                    context.getString(R.string.auction_timing_title)
                )
            }

            //region Description
            expandingTextUtil.run {
                // The text is set before the read-more visibility is updated, so the text and
                // read-more controls are initialised first.
                updateText()
                readMoreLayout.setOnClickListener(readMoreClickListener)
                updateReadMoreVisibility()
                // When there are no features, a bottom margin is added under the read-more layout,
                // because no features section follows it.
                if (features.isNullOrEmpty()) {
                    val parentLayoutParams =
                        readMoreLayout.layoutParams as LinearLayout.LayoutParams
                    parentLayoutParams.bottomMargin = context.resources.getDimension(
                        R.dimen.property_detail_divisor_margin_top
                    ).toInt()
                    readMoreLayout.layoutParams = parentLayoutParams
                }
            }
            //endregion

            dividerWhenAlone.setVisible(
                facilities.isNullOrEmpty() && features.isNullOrEmpty()
            )
            // Runs after the description so that the price history section either fills or hides
            // as part of the same bind.
            populatePriceHistory()
            val reportThisAdOptionClick = itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_report_this_ad)
            reportThisAdOptionClick.setOnClickListener(PropertyDetailsClickListener(this@SPPropertyDetailsViewHolder, 0))

            // The contact structure is built from the ad and the click handler. Its fields are
            // read in this block to fill the seller card.
            with(PropertyDetailsFactory.createContactStructure(context, this, clickHandler)){
                val sellerProfileImg = itemView.findViewById<ImageView>(R.id.seller_profile_image)
                val agentTheme = itemView.findViewById<ImageView>(R.id.agent_logo)
                val mainInfoLabel = itemView.findViewById<TextView>(R.id.seller_name)
                val subInfoLabel1 = itemView.findViewById<TextView>(R.id.seller_sub_info_1)
                val subInfoLabel2 = itemView.findViewById<TextView>(R.id.seller_sub_info_2)
                val contactHeader = itemView.findViewById<ConstraintLayout>(R.id.contact_form_header)
                val contactHeaderText = itemView.findViewById<TextView>(R.id.contact_header_title)
                val phoneNumber = itemView.findViewById<TextView>(R.id.phone_number_details)
                val divider = itemView.findViewById<View>(R.id.divider)

                mainInfoLabel.text = sellerName
                subInfoLabel1.text = branchText
                // The licence and phone text are set as SPANNABLE. The phone view also gets
                // LinkMovementMethod so that link spans in it respond to taps.
                subInfoLabel2.setText(licenceText, TextView.BufferType.SPANNABLE)
                contactHeaderText.text = contactDescription
                phoneNumber.setVisible(showPhone)
                divider.setVisible(showCallButton)
                subInfoLabel2.setVisible(showLicence)

                phoneNumber.setText(phoneText, TextView.BufferType.SPANNABLE)
                phoneNumber.movementMethod = LinkMovementMethod.getInstance()

                // For a branded agent, the logo replaces the header text. `Color.parseColor`
                // throws IllegalArgumentException for a colour string it cannot parse.
                if (isBrandedAgent) {
                    agentTheme.setVisible(true)
                    contactHeaderText.setVisible(false)
                    backgroundColour?.let {
                        contactHeader.setBackgroundColor(Color.parseColor(it))
                    }
                    standardLogo?.let {
                        Glide.with(context).load(buildGlideUrl(it)).centerCrop().into(agentTheme)
                    }
                }

                // The same avatar placeholder is used while loading, on a failed load and when the
                // image model is null.
                Glide.with(context).load(buildGlideUrl(profileImage))
                    .placeholder(R.drawable.sp_property_details_avatar_place_holder)
                    .error(R.drawable.sp_property_details_avatar_place_holder)
                    .fallback(R.drawable.sp_property_details_avatar_place_holder)
                    .into(sellerProfileImg)
            }

            // Reads `dfpTextLink` as it stands at this point in `bind`.
            populateDfpLink()


            if(isMpuAdEnabled())
            {
                itemView.findViewById<View>(R.id.mpu_ad)?.let { view ->
                    val container = view.findViewById<FrameLayout>(R.id.mpu_ad_container)
                    // The banner is created only when the container exists and is empty. If the
                    // container is null, `null == 0` is false and nothing loads. On a rebind after
                    // a banner has been attached, `childCount` is 1, so no second banner is
                    // created.
                    if (container?.childCount == 0) {
                        val id = context.resources.getString(R.string.sp_property_details_mpu_banner)
                        mpuBanner = Banner(
                                adUnitId = id,
                                useFluidSize = false,
                                targeting = dfpTargetingValues,
                                context = context,
                                contentUrl = canonicalUrl,
                                adListener = MpuAdLoadListener(this@SPPropertyDetailsViewHolder, itemView)
                        )
                        // Loading is asynchronous; `MpuAdLoadListener` receives this holder and
                        // the item view to handle the result.
                        mpuBanner?.loadAd()
                    }
                }
            } else {
                // When MPU is disabled, the whole ad view is set to GONE, not just its container.
                itemView.findViewById<View>(R.id.mpu_ad)?.let {
                    it.hideView()
                }
            }

            // A thumbnail is shown only when the media flags a video, the video list is non-empty
            // and the layout has a thumbnail frame.
            if (daftAd.media != null && daftAd.media?.hasVideo == true && daftAd.media?.videos?.isNotEmpty() == true &&
                youTubeThumbLayout != null) {
                // The id is the text after the first "=" of the first video's URL. For example,
                // "watch?v=abc123" gives "abc123". A URL with no "=" yields the whole URL, because
                // `substringAfter` returns the original string when the delimiter is missing.
                val videoId: String = daftAd.media!!.videos[0].url.run {
                    substringAfter(delimiter = "=")
                }
                // The YouTube thumbnail URL is built from the extracted id; the same id is passed
                // to the click listener.
                val youtubeThumbUrl = "https://img.youtube.com/vi/$videoId/0.jpg"
                youTubeThumbLayout.setVisible(true)
                youTubeThumbLayout.setOnClickListener(SpLinkClickListener(this@SPPropertyDetailsViewHolder, videoId, 0))
                Glide.with(context).loadUrl(
                        youtubeThumbUrl,
                        youTubeThumbLayout.findViewById<ImageView>(R.id.you_tube_thumb)
                )
            }

            // The info label is optional in the layout. When present, it is bound to the ad with
            // the "PROPERTY_DETAILS" tag.
            itemView.findViewById<LabelTextView>(R.id.property_details_info_label)
                    ?.bindAd(daftAd, "PROPERTY_DETAILS")
        }
    }

    /**
     * Subclass hook called from `bind` between the header fields and the map setup.
     */
    abstract fun bind_extra()

    /**
     *  Populate price history if it's present
     */
    private fun populatePriceHistory() {
        // The `!!` below relies on this emptiness check; an empty or null history hides the whole
        // section.
        val visibility = !daftAd.priceHistory.isNullOrEmpty()
        val priceHistoryLayout = priceHistoryLayout
        if (visibility) {
            priceHistoryLayout.visibility = View.VISIBLE
            val priceChangeRecyclerView = priceHistoryLayout.findViewById<RecyclerView>(R.id.price_history_list)
            priceChangeRecyclerView.adapter = PriceHistoryAdapter(daftAd.priceHistory!!)
        } else {
            priceHistoryLayout.hideView()
        }
    }

    /**
     * Shows the text link only when the subclass allows it and `dfpTextLink` is set; otherwise the
     * layout is hidden. Each call replaces the click listener and text.
     */
    fun populateDfpLink() {
        val dfpTextLayout = dfpTextLayout
        val dfpTextAdDescription = dfpTextLayout.findViewById<TextView>(R.id.property_sale_info_dfp_link)
        if (isDfpLinkEnabled() && dfpTextLink != null) {
            dfpTextLayout.setVisible(true)
            dfpTextAdDescription.setVisible(true)
            dfpTextAdDescription.text = dfpTextLink!!.title
            dfpTextAdDescription.setOnClickListener(PropertyDetailsClickListener(this, 3))
            // Open measurement starts only when this remote config flag is true and the link has a
            // cached ad. The session is attached to the whole text link layout.
            if (RemoteConfigHelper().remoteConfig.getBoolean("use_open_measurements_for_ads")) {
                dfpTextLink?.getCachedAd()?.run {
                    displayOpenMeasurement?.setView(dfpTextLayout)
                    displayOpenMeasurement?.start()
                }
            }
        } else {
            dfpTextLayout.setVisible(false)
        }
    }

    /**
     * Fills the info points in a fixed order. Bedrooms and bathrooms come first, then the
     * development type or floor area into point three, then the property type only if point one is
     * still empty. For example, an ad with bedrooms "3 Bed", no bathrooms and a floor area gets "3
     * bed" in point one and the formatted area in point three.
     */
    fun populatePropertyType() {
        // This is to get number of baths and number of beds
        if (daftAd.numberOfBathrooms != null || daftAd.numberOfBedrooms != null) {
            populateBedroomsAndBathrooms()
        }
        // Show the property type for developments
        if (daftAd.prs != null && daftAd.prs?.parentDevelopment != null) {
            bulletTwo.setVisible(true)
            infoPointThree.setVisible(true)
            infoPointThree.text = daftAd.propertyType
        }
        // This is to get surface area
        if (daftAd.floorArea != null) {
            // Floor area is used only when point three has no text yet, so a development's
            // property type set just above takes priority.
            if (infoPointThree.text.isNullOrEmpty()) {
                // Set floor area
                val surfaceArea = SearchResultsAdapterUtils.formatPropertySize(daftAd, context.resources)

                // When the area cannot be formatted, point three, its bullet and the floor area
                // label are all hidden.
                if (surfaceArea == null) {
                    infoPointThree.setVisible(false)
                    bulletTwo.setVisible(false)
                    floorAreaView.setVisible(false)
                }
                else {
                    infoPointThree.setVisible(true)
                    bulletTwo.setVisible(true)
                    floorAreaView.setVisible(true)
                    infoPointThree.text = surfaceArea
                    SPPropertyDetailsFactory.setBoldLabelIfNotEmpty(
                            itemView.findViewById<TextView>(R.id.floor_area),
                            surfaceArea,
                            context.getString(R.string.overall_floor_area)
                    )
                }
            }
        }

        // This test reads whatever text point one currently holds, including text left by
        // `populateBedroomsAndBathrooms` or an earlier call.
        if(infoPointOne.text.isNullOrEmpty())
        {
            // Blank strings are treated like missing values, so an ad whose type is "  " hides
            // point one.
            val propertyType: String? = daftAd.propertyType.takeIf { it.isNotBlank() }
            val propertyTypeExtraInfo: String? = daftAd.propertyTypeExtraInfo?.takeIf { it.isNotBlank() }

            if (propertyType != null) {
                infoPointOne.setVisible(true)
                infoPointOne.text = propertyType
            } else {
                infoPointOne.setVisible(false)
            }

            if (propertyTypeExtraInfo != null) {
                infoPointTwo.setVisible(true)
                bulletOne.setVisible(true)
                infoPointTwo.text = propertyTypeExtraInfo
            } else {
                infoPointTwo.setVisible(false)
            }
        }
    }

    /**
     * Values are lowercased with `Constants.locale`, so "3 Bed" becomes "3 bed". The first bullet
     * appears only when a bathroom count exists.
     */
    fun populateBedroomsAndBathrooms() {
        // Display the number of bedrooms
        if (daftAd.numberOfBedrooms != null) {
            infoPointOne.setVisible(true)
            val locale = Constants.locale
            infoPointOne.text = daftAd.numberOfBedrooms!!.lowercase(locale)
        } else {
            infoPointOne.setVisible(false)
        }
        // Display the number of bathrooms
        if (daftAd.numberOfBathrooms != null) {
            infoPointTwo.setVisible(true)
            bulletOne.setVisible(true)
            infoPointTwo.text = daftAd.numberOfBathrooms!!.lowercase(Constants.locale)
        } else {
            infoPointTwo.setVisible(false)
        }
    }

    /**
     * Hides the BER section and returns when the ad has no BER. Otherwise it sets the code and EPI
     * labels and, when possible, the rating icon.
     */
    fun populateBer() {
        daftAd.ber ?: run {
            itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_ber_info).visibility = View.GONE
            return
        }

        SPPropertyDetailsFactory.setBoldLabelText(
                itemView.findViewById<TextView>(R.id.property_detail_ber_code),
                daftAd.ber!!.code,
                context.getString(R.string.ber_code_prefix)
        )

        SPPropertyDetailsFactory.setBoldLabelText(
                itemView.findViewById<TextView>(R.id.property_detail_ber_epi),
                daftAd.ber!!.epi,
                context.getString(R.string.ber_epi_prefix)
        )

        val berIcon = itemView.findViewById<ImageView>(R.id.icon_ber)
        val rating = daftAd.ber!!.rating
        // Pair of resources for the rating, -1 where there is none
        val berResources = if (StringUtils.isBlank(rating)) {
            intArrayOf(-1, -1)
        } else {
            // A parsed index outside 0..122 gives -1 for both entries instead of reading past the
            // tables.
            val ratingIndex = BerUtils.parseBerCode(rating)
            intArrayOf(
                    if (ratingIndex in 0..122) BerUtils.smallValues[ratingIndex] else -1,
                    if (ratingIndex in 0..122) BerUtils.largeValues[ratingIndex] else -1
            )
        }
        // Only the large resource is used. At -1 the icon keeps its current image.
        val iconResId = berResources[1]
        if (iconResId != -1) {
            berIcon.setImageResource(iconResId)
        }
    }

    /**
     * Hides the features section and returns when there are none. Otherwise it adds one TextView
     * per feature to the expanding layout, titled with the given string resource.
     */
    fun populateFeatures(featuresLabelResId: Int) {
        if (daftAd.features.isNullOrEmpty()) {
            itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_features)?.visibility = View.GONE
            return
        }

        val featuresLayout =  itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_features)
        featuresLayout.findViewById<TextView>(R.id.expandable_layout_title).text =
                context.getString(featuresLabelResId)

        val expandingLinearLayout =
                featuresLayout.findViewById<ExpandingItemLinearLayout>(R.id.expanding_item_linear_layout)
                        ?.let {
                            it.setUpExpandListener(FeaturesExpandListener(this))
                            it
                        }

        expandingLinearLayout!!.expandLabel = context.getString(R.string.show_all_features)
        val textViews = daftAd.features!!.map { feature ->
            val bulletSpannable = SpannableStringBuilder(feature).apply {
                // A gap width of 20 px. The span covers only the first character, and as a
                // paragraph span it draws the bullet for the whole line.
                val bulletSpan = BulletSpan(20)
                setSpan(bulletSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            TextView(context).apply {
                text = bulletSpannable
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, R.color.sp_common_grey_sub_text_colour))
                val listPadding = context.resources.getDimensionPixelOffset(R.dimen.facilities_text_view_padding_top_bottom)
                setPadding(0, listPadding, 0, listPadding)
                // Each feature is limited to two lines, with an ellipsis at the end of any longer
                // text.
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        expandingLinearLayout.addItems(ArrayList<View>(textViews))
    }

    /**
     * Features and facilities under their plain titles.
     */
    fun setFeaturesTitle() = populateFeatures(R.string.ad_details_features)

    /**
     * Passes the plain facilities title to `populateFacilities`.
     */
    fun setFacilitiesTitle() = populateFacilities(R.string.ad_details_facilities)

    /**
     * Stores the found layout in `facilitiesLayout` and returns early when the layout has none.
     * When features also exist, it removes the divider and adjusts the margins so the two sections
     * sit together.
     */
    fun populateFacilities(facilityLabelResId: Int){
        if (!daftAd.facilities.isNullOrEmpty()) {
            facilitiesLayout = itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_facilities) ?: return
            facilitiesLayout?.findViewById<TextView>(R.id.expandable_layout_title)?.text = context.getString(facilityLabelResId)

            if (!daftAd.features.isNullOrEmpty()) {
                facilitiesLayout?.findViewById<View>(R.id.divider1)?.visibility = View.GONE
                val params =
                        facilitiesLayout?.layoutParams as ConstraintLayout.LayoutParams
                val bottomMargin = context.resources
                        .getDimension(R.dimen.property_detail_list_fakeHeader)
                        .toInt()
                params.bottomMargin = bottomMargin
                facilitiesLayout?.layoutParams = params
                val title = facilitiesLayout?.findViewById<TextView>(R.id.expandable_layout_title)
                val titleLayoutParams = title?.layoutParams as ConstraintLayout.LayoutParams
                val margin = context.resources
                        .getDimension(R.dimen.property_detail_divisor_margin_top)
                        .toInt()
                titleLayoutParams.topMargin = margin
                title?.layoutParams = titleLayoutParams
            }

            val expandingLinearLayout =
                    facilitiesLayout?.findViewById<ExpandingItemLinearLayout>(R.id.expanding_item_linear_layout)

            expandingLinearLayout?.setUpExpandListener(FacilitiesExpandListener(this))
            expandingLinearLayout?.expandLabel = context.getString(R.string.show_all_facilities)

            val textViews: MutableList<TextView> = daftAd.facilities!!.map {
                val listPadding = context.resources
                        .getDimensionPixelOffset(R.dimen.facilities_text_view_padding_top_bottom)
                TextView(context).apply {
                    // Facilities get a text bullet followed by two whitespace strings instead of a
                    // BulletSpan, with no line limit.
                    text = context.getString(R.string.bullet_point) + context.getString(R.string.whitespace) + context.getString(R.string.whitespace) + it.name
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    setTextColor(
                        ContextCompat.getColor(context,
                            R.color.sp_common_grey_sub_text_colour))
                    setPadding(0, listPadding, 0, listPadding)
                }
            }.toMutableList()
            expandingLinearLayout?.addItems(ArrayList<View>(textViews))
            // Returning here means the hide call below runs only when there are no facilities.
            return
        }
        itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_facilities)?.visibility = View.GONE
    }

    /**
     * Sets the compose content and shows the view. Without the view in the layout, nothing
     * happens.
     */
    fun populateMortgageSummary(mortgageState: MortgageSummaryState) {
        mortgageSummaryView?.let {
            it.setContent {
                MortgageSummaryContent(mortgageState = mortgageState, viewHolder = this@SPPropertyDetailsViewHolder)
            }
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Whether to show offers depends on `daftAd.offers` being present, but the list shown comes
     * from the `adOffer` argument.
     */
    fun populateOnlineOffers(adOffer: AdOffers) {
        // Don't populate online if offers not available
        daftAd.offers ?: run {
            onlineOffersView?.visibility = View.GONE
            return
        }

        onlineOffersView?.run {
            val onClickClaim = ActionInvoker(2, adOffer, this@SPPropertyDetailsViewHolder)

            val state =
                OffersStateManager.buildOffersState(context, adOffer, true)
            // More than five offers adds a see-all link. For example, 6 offers use the show-all
            // content, while 5 offers, or null offers counted as 0, use the plain content.
            if ((adOffer.offers?.size ?: 0) > 5) {
                val seeAllLink = SeeAllLinkState(
                    context.getString(R.string.offers_list_show_more),
                    action = PropertyDetailsOffersAction(this@SPPropertyDetailsViewHolder, 0)
                )
                this.setContent {
                    // The call returns a function, which is invoked inside `setContent` to emit
                    // the content.
                    SPPropertyDetailsViewHolderUpdateOnlineOffersWithShowAll1(this@SPPropertyDetailsViewHolder, state, onClickClaim, seeAllLink)()
                }
            } else {
                this.setContent {
                    OnlineOffersWithoutShowAllContent(offersState = state, viewHolder = this@SPPropertyDetailsViewHolder, offersActions = onClickClaim)
                }
            }

            this.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the viewings section and returns when there are none. Otherwise it builds one item per
     * viewing and shows at most two before the expand label.
     */
    fun populateOpenViewings() {
        if (daftAd.openViewings?.viewings.isNullOrEmpty()) {
            itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_upcoming_viewings)?.visibility = View.GONE
            return
        }

        val viewingsLayout = itemView.findViewById<ConstraintLayout>(R.id.sp_property_details_upcoming_viewings)
        viewingsLayout.findViewById<TextView>(R.id.expandable_layout_title).text =
                context.getString(R.string.property_details_open_viewings_title)

        val expandingLinearLayout =
                viewingsLayout.findViewById<ExpandingItemLinearLayout>(R.id.expanding_item_linear_layout)
        expandingLinearLayout.expandLabel = context.getString(R.string.show_all)
        expandingLinearLayout.visibleItemLimit = 2

        val openViewingItems = ArrayList<PropertyDetailsOpenViewingItem>()
        for (openViewing in daftAd.openViewings!!.viewings) {
            // Each item inflates its row layout into itself, and its date and time views are then
            // taken from that inflated view.
            val item = PropertyDetailsOpenViewingItem(context, null, 0)
            item.view = View.inflate(item.context, R.layout.sp_property_details_open_viewing_item, item)
            item.date = item.view.findViewById(R.id.open_viewing_date)
            item.time = item.view.findViewById(R.id.open_viewing_time)
            item.date.text = openViewing.day
            // The time reads start, spaced hyphen, end. The whole range is underlined to mark it
            // as tappable.
            val timeRange = "${openViewing.startTime}${item.resources.getString(R.string.spaced_hyphen)}${openViewing.endTime}"
            item.time.text = SpannableStringBuilder(timeRange).apply {
                setSpan(UnderlineSpan(), 0, timeRange.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            openViewingItems.add(item)
        }
        // A tapped item adds the viewing at its own index to the calendar.
        openViewingItems.forEach { item ->
            item.setOnClickListener(DispatchingClickListener(5, this, openViewingItems))
        }
        // Items are added only after every item has its listener, since each listener holds the
        // full list.
        expandingLinearLayout.addItems(ArrayList<View>(openViewingItems))
    }

    /**
     * Two `when` blocks test the same conditions in the same order: one picks the lead card text,
     * the other picks `premierPartnerAdType`, so the two always agree. The seller flag is checked
     * first, and user segments matter only when the seller is not a premier partner.
     */
    fun populateAdvantageComponentView(
        contactAgentSegments: ArrayList<String>?,
        isLoggedIn: Boolean
    ) {
        // A null flag counts as false, as does a null `premierPartnerSeller` below.
        val advantageType = daftAd.isPremierPartner == true
        val hasPremierPartnerSeller = daftAd.seller.premierPartnerSeller == true

        val advantageState: PremierePartnerLeadState

        when {
            hasPremierPartnerSeller && advantageType -> {
                advantageState = PremierePartnerLeadState(
                    title = context.getString(R.string.pp_title),
                    description = context.getString(R.string.pp_desc),
                    buttonText = context.getString(R.string.non_pp_common_cta_title),
                    ctaActionURL = context.getString(R.string.pp_cta_url),
                )
            }
            hasPremierPartnerSeller && !advantageType -> {
                advantageState = PremierePartnerLeadState(
                    title = context.getString(R.string.pp_title),
                    description = context.getString(R.string.pp_non_adv_desc),
                    buttonText = context.getString(R.string.non_pp_common_cta_title),
                    ctaActionURL = context.getString(R.string.pp_non_adv_cta_url),
                )
            }
            // A logged-in user with a null or empty segment list falls through to the logged-out
            // card.
            isLoggedIn && !contactAgentSegments.isNullOrEmpty() -> {
                // For example, a logged-in user whose segments include the mortgage mover segment,
                // viewing a non-premier seller, gets the mover strings and
                // NON_PP_AGENT_LOGGED_IN_MOVER.
                if (contactAgentSegments.contains(UserSegments.MORTGAGE_MOVER.segment)) {
                    advantageState = PremierePartnerLeadState(
                        title = context.getString(R.string.non_pp_logged_in_mover_title),
                        description = context.getString(R.string.non_pp_logged_in_mover_desc),
                        buttonText = context.getString(R.string.non_pp_common_cta_title),
                        ctaActionURL = context.getString(R.string.non_pp_logged_in_mover_cta_url),
                    )
                } else {
                    advantageState = PremierePartnerLeadState(
                        title = context.getString(R.string.non_pp_common_title),
                        description = context.getString(R.string.non_pp_logged_in_non_mover_desc),
                        buttonText = context.getString(R.string.non_pp_common_cta_title),
                        ctaActionURL = context.getString(R.string.non_pp_logged_in_non_mover_cta_url),
                    )
                }
            }
            else -> {
                advantageState = PremierePartnerLeadState(
                    title = context.getString(R.string.non_pp_common_title),
                    description = context.getString(R.string.non_pp_logged_out_desc),
                    buttonText = context.getString(R.string.non_pp_common_cta_title),
                    ctaActionURL = context.getString(R.string.non_pp_logged_out_cta_url),
                )
            }
        }

        premierPartnerAdType = when {
            hasPremierPartnerSeller && advantageType -> PremierPartnerAdType.PP_AGENT_ADVANTAGE
            hasPremierPartnerSeller && !advantageType -> PremierPartnerAdType.PP_AGENT_NON_ADV
            isLoggedIn && !contactAgentSegments.isNullOrEmpty() -> {
                if (contactAgentSegments.contains(UserSegments.MORTGAGE_MOVER.segment)) PremierPartnerAdType.NON_PP_AGENT_LOGGED_IN_MOVER else PremierPartnerAdType.NON_PP_AGENT_LOGGED_IN
            }
            else -> PremierPartnerAdType.NON_PP_AGENT_LOGGED_OUT
        }

        // The badge follows the ad's own premier partner flag, not the seller's.
        if (advantageType) advantageBadge.visibility = View.VISIBLE else advantageBadge.hideView()

        // Both selling containers receive the same state; each is skipped if it is absent from the
        // layout.
        premierPartnerSellingView?.setContent { DaftPremierePartnerLead(advantageState) }
        premierPartnerSellingView1?.setContent { DaftPremierePartnerLead(advantageState) }
    }

    /**
     * A member extension, so it can only be called inside this class.
     */
    fun View.hideView() {
        visibility = View.GONE
    }

    /**
     * Set by `populateFacilities` when facilities exist and the layout is found; otherwise it
     * stays null.
     */
    var facilitiesLayout: ConstraintLayout? = null

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
