/*
 * Binds a rental development ad into the detail screen. It builds on SPBaseBuyViewHolder: `bind`
 * lets the base class fill the shared sections first, then shows, hides or fills the development
 * blocks from `daftAd.prs`. Most choices turn on whether `prs` has a `parentDevelopment`. With
 * one, the feature and facility sections only get titles and the BER block is shown. Without one,
 * the tag line, the description title, the location and about text and the amenity grid are filled
 * in. The brochure, floor plan and site plan rows each attach a RentalPrsClickListener, with codes
 * 1, 0 and 2.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.listeners.RentalPrsClickListener
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.model.searchapi.AdBundleType
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.ui.adapters.detail.PropertyTableAdapter
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.search.details.main.AmenitiesView
import com.tornemex.ie.util.ExpandingTextUtil
import com.tornemex.ie.util.dpToPx
import com.tornemex.ie.util.loadDrawable
import ie.bravaza.kotlinextensions.setVisible

/**
 * `suppressParentDevelopment` is the only constructor argument kept as a property here; every
 * other argument is passed straight to the base class.
 */
class RentalPRSDetailsViewHolder(
    view: View,
    daftAd: DaftAd,
    position: Int,
    listener: SPPropertyDetailsClickHandler,
    context: Context,
    private val suppressParentDevelopment: Boolean,
    dfpTargetingValues: Map<String, String>,
    canonicalUrl: String,
    pageName: String?
) : SPBaseBuyViewHolder(
    view,
    daftAd,
    position,
    listener,
    context,
    suppressParentDevelopment,
    dfpTargetingValues,
    canonicalUrl,
    pageName
) {

    private val propertyTableLayout: LinearLayout = view.findViewById(R.id.sp_property_table)
    private val icon: ImageView = view.findViewById(R.id.new_dev_icon)
    /**
     * Holds the development logo and is tinted with the page branding background colour when there
     * are units to list.
     */
    private val newDevIconContainer: FrameLayout = view.findViewById(R.id.new_dev_icon_with_text)
    private val availableUnitsText: TextView = view.findViewById(R.id.available_units_text)
    private val propertyUnitsList: RecyclerView = view.findViewById(R.id.property_units_list)
    private val tagLine: TextView = view.findViewById(R.id.tag_line)
    private val amenitiesView: AmenitiesView = view.findViewById(R.id.sp_property_details_amenities_view)

    /**
     * The DFP link and, below, the MPU ad are enabled only when the ad's featured level equals the
     * PREMIUM bundle type.
     */
    override fun isDfpLinkEnabled(): Boolean = daftAd.featuredLevel == AdBundleType.PREMIUM.type

    override fun isMpuAdEnabled(): Boolean = daftAd.featuredLevel == AdBundleType.PREMIUM.type

    override fun bind_extra() {
        populatePropertyType()

        val tagLineText = daftAd.prs?.tagLine
        tagLine.text = tagLineText
        // The tag line is hidden when it is null or when a parent development exists, even if tag
        // line text was set just above.
        val showTagLine = tagLineText != null && daftAd.prs?.parentDevelopment == null
        tagLine.setVisible(showTagLine)
    }

    override fun bind() {
        // The base class binds the shared sections first, so everything below overrides its
        // visibility and content for development ads.
        super.bind()

        // With a parent development only the section title is set; otherwise the section is filled
        // using the development features heading.
        if (hasParentDevelopment()) {
            setFeaturesTitle()
        } else {
            populateFeatures(R.string.ad_details_dev_features)
        }

        if (daftAd.prs?.parentDevelopment == null) {
            itemView.findViewById<TextView?>(R.id.property_details_description_title)?.setText(R.string.development_description)
        }

        if (hasParentDevelopment()) {
            setFacilitiesTitle()
        } else {
            populateFacilities(R.string.ad_details_development_facilities)
        }

        // `updateUnitsAvailableText` dereferences `prsUnits` with `!!`, so it is only called when
        // the list is non-null and non-empty.
        if (!daftAd.prs?.prsUnits.isNullOrEmpty()) updateUnitsAvailableText()

        // The brochure row is shown only for a non-empty brochure value; a null `prs`, a null
        // brochure or an empty string all hide it.
        daftAd.prs?.brochure?.takeIf { it.isNotEmpty() }?.let {
            brochureLayout.setVisible(true)
            brochureLayout.setOnClickListener(RentalPrsClickListener(this, 1))
        } ?: brochureLayout.setVisible(false)

        // A parent development is bound only when `suppressParentDevelopment` is false; otherwise,
        // or when there is none, its layout is hidden.
        daftAd.prs?.parentDevelopment?.takeIf {
            !suppressParentDevelopment
        }?.let {
            bindParentDevelopment(it)
        } ?: parentDevelopmentLayout.setVisible(false)

        bindLocationAndAbout()

        bindDevelopmentNote()

        bindSitePlan()

        // The unit table, its branded header and the units count appear only when `prsUnits` has
        // at least one entry; otherwise the whole table layout is hidden.
        daftAd.prs?.prsUnits?.takeIf { it.isNotEmpty() }?.let {
            propertyTableLayout.visibility = View.VISIBLE

            val backgroundColour = daftAd.pageBranding?.backgroundColour
            val logoStandard = daftAd.pageBranding?.standardLogo

            if (!backgroundColour.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one lacking the leading '#'; that is recorded instead of crashing.
                try {
                    newDevIconContainer.setBackgroundColor(Color.parseColor(backgroundColour))
                } catch (e: IllegalArgumentException) {
                    CrashlyticsUtil.recordException(e)
                }
                // The container is shown even when parsing fails, in which case it keeps its
                // existing background.
                newDevIconContainer.setVisible(true)
            } else {
                newDevIconContainer.visibility = View.GONE
            }

            if (!logoStandard.isNullOrEmpty()) {
                icon.setVisible(true)
                daftAd.pageBranding?.standardLogo?.let { url -> Glide.with(context).loadDrawable(url, icon) }
            } else {
                icon.visibility = View.GONE
            }

            updateUnitsAvailableText()
            // The `!!` hold here because this block runs only for a non-null, non-empty
            // `prsUnits`.
            propertyUnitsList.adapter = PropertyTableAdapter(daftAd.prs!!.prsUnits!!, clickHandler, showFromPrefix = false)
        } ?: propertyTableLayout.hideView()

        bindFloorPlan()

        // The facilities block gets the facility dimension as top padding, the detail margin on
        // both sides and no bottom padding.
        val prsFacilityTopBottomPadding = context.resources.getDimension(R.dimen.property_detail_facility_prs_top_padding).toInt()
        val prsFacilityRightLeftPadding = context.resources.getDimension(R.dimen.property_detail_margin_left_right).toInt()
        facilitiesLayout?.setPadding(
            prsFacilityRightLeftPadding, prsFacilityTopBottomPadding,
            prsFacilityRightLeftPadding, 0
        )
        facilitiesLayout?.findViewById<View>(R.id.divider)?.setPadding(
            prsFacilityTopBottomPadding, prsFacilityRightLeftPadding,
            prsFacilityRightLeftPadding, prsFacilityTopBottomPadding
        )

        populateOpenViewings()

        // The BER details section is only shown and populated when there is a parent development.
        itemView.findViewById<View>(R.id.sp_property_details_ber_info).setVisible(hasParentDevelopment())
        if (hasParentDevelopment()) {
            populateBer()
        }

        // The amenity grid is filled only when the list is non-empty and there is no parent
        // development.
        daftAd.prs?.amenities?.takeIf { it.isNotEmpty() }?.let { amenities ->
            // If the property has a parent development, don't populate this section
            if (daftAd.prs?.parentDevelopment == null) {
                amenitiesView.setVisible(true)
                amenitiesView.amenityCount = amenities.size
                // Each amenity goes in as a large item or as a small item inside a two-slot row
                // tagged AMENITIES_ROW_TAG, chosen by the last child of `amenitiesView`. For
                // example, with three amenities, one existing child, and large items not tagged as
                // rows: index 0 is added large; index 1 starts a new row because 2 < 3; index 2
                // joins that row, which holds one child.
                amenities.forEachIndexed { index, amenity ->
                    val lastChildIndex = amenitiesView.childCount - 1
                    if (amenitiesView.childCount == 1) {
                        amenitiesView.addLargeAmenity(amenity)
                    } else if (amenitiesView.getChildAt(lastChildIndex).tag == "AMENITIES_ROW_TAG") {
                        val row = amenitiesView.getChildAt(lastChildIndex) as LinearLayout
                        if (row.childCount > 1) {
                            amenitiesView.addLargeAmenity(amenity)
                        } else {
                            val marginLR = 8f.dpToPx(amenitiesView.context).toInt()
                            amenitiesView.addSmallAmenity(marginLR, amenity, row)
                        }
                    } else if (amenitiesView.getChildAt(lastChildIndex).tag == "LARGE_AMENITY_TAG" && amenitiesView.amenityCount == 2) {
                        amenitiesView.addLargeAmenity(amenity)
                    } else if (index + 1 < amenitiesView.amenityCount) {
                        val rowLayout = LinearLayout(amenitiesView.context)
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.bottomMargin = 8f.dpToPx(amenitiesView.context).toInt()
                        rowLayout.tag = "AMENITIES_ROW_TAG"
                        amenitiesView.addSmallAmenity(0, amenity, rowLayout)
                        // The small amenity is placed in the row before the row is attached, with
                        // an 8dp bottom margin.
                        amenitiesView.addView(rowLayout, layoutParams)
                    } else {
                        amenitiesView.addLargeAmenity(amenity)
                    }
                }
            }
        }
    }

    /**
     * True when `prs` exists and has a parent development; a null `prs` counts as having none.
     */
    fun hasParentDevelopment(): Boolean = daftAd.prs?.parentDevelopment != null

    override fun bindDevelopmentNote() {
        developmentNote.apply {
            // Without `prs` the note is hidden and left unfilled.
            if (daftAd.prs == null) {
                this.setVisible(false)
                return@apply
            }

            val string = this@RentalPRSDetailsViewHolder.context.resources.getString(R.string.sp_new_home_development_note)

            SpannableStringBuilder(string).apply {
                // Bolds the first five characters of the note string, so the string must have at
                // least five characters or setSpan throws.
                this.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let {
                text = it
            }
        }
    }

    override fun bindFloorPlan() {
        // The floor plan row is shown only when `floorPlan` is non-empty and `prsUnits` is null or
        // empty; a null `prs` or an empty floor plan reaches the `run` branch and hides it.
        daftAd.prs?.floorPlan
            ?.takeIf { it.isNotEmpty() }
            ?.let { daftAd.prs?.prsUnits.isNullOrEmpty() }
            ?.let {
                if (it) {
                    viewFloorPlanLayout.setVisible(true)
                    viewFloorPlanLayout.findViewById<TextView>(R.id.view_floor_plan_text_view).underlineText()
                    viewFloorPlanLayout.setOnClickListener(RentalPrsClickListener(this, 0))
                } else {
                    viewFloorPlanLayout.setVisible(false)
                }
            } ?: run {
                viewFloorPlanLayout.setVisible(false)
            }
    }

    override fun bindLocationAndAbout() {
        // The whole info block is hidden only when both location and about are null or empty;
        // otherwise each part decides its own visibility below.
        if (daftAd.prs?.location.isNullOrEmpty() && daftAd.prs?.about.isNullOrEmpty()) {
            developmentInfoLayout.setVisible(false)
            return
        }

        developmentInfoLayout.setVisible(true)

        // Location text is shown only when it is non-empty and there is no parent development; the
        // `!!` below repeat values already checked by `takeIf`.
        daftAd.prs?.location
            ?.takeIf { it.isNotEmpty() && !hasParentDevelopment() }
            ?.let {
                locationInfoLayout.setVisible(true)
                locationExpandingText = ExpandingTextUtil(
                    context = context,
                    textToExpand = daftAd.prs!!.location!!,
                    expandingTextView = expandableText,
                    readMoreLayout = readMoreLayout2,
                    readMoreLabel = propertyReadMore,
                    descriptionGradient = readMoreGradient,
                    callback = null
                )
                developerReadMore.setOnClickListener(locationReadMoreClickListener)
                developerInfoTitle.text = context.getString(R.string.location)
                locationExpandingText?.updateReadMoreVisibility()
                locationExpandingText?.updateText()
            } ?: locationInfoLayout.setVisible(false)

        // The about text follows the same rule as location, using its own expanding-text views and
        // read-more listener.
        daftAd.prs?.about
            ?.takeIf { it.isNotEmpty() && !hasParentDevelopment() }
            ?.let {
                aboutDeveloperInfo.setVisible(true)
                aboutExpandingText = ExpandingTextUtil(
                    context = context,
                    textToExpand = daftAd.prs!!.about!!,
                    expandingTextView = aboutExpandableText,
                    readMoreLayout = aboutReadMoreLayout,
                    readMoreLabel = aboutPropertyReadMore,
                    descriptionGradient = aboutReadMoreGradient,
                    callback = null
                )
                aboutReadMore.setOnClickListener(aboutReadMoreClickListener)
                aboutDeveloperTitle.text = context.getString(R.string.about_developer)
                aboutExpandingText?.updateReadMoreVisibility()
                aboutExpandingText?.updateText()
            } ?: aboutDeveloperInfo.setVisible(false)
    }

    override fun bindSitePlan() {
        downloadSitePlanLayout.apply {
            // The site plan row is shown with an underlined label and click code 2 only for a
            // non-empty `sitePlan`.
            daftAd.prs?.sitePlan
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    this.setVisible(true)
                    findViewById<TextView>(R.id.download_site_plan_text_view).underlineText()
                    this.setOnClickListener(RentalPrsClickListener(this@RentalPRSDetailsViewHolder, 2))
                } ?: downloadSitePlanLayout.setVisible(false)
        }
    }

    fun updateUnitsAvailableText() {
        // This requires `prsUnits` to be non-null; a size above one uses the counted message, and
        // any other size uses the single-unit message.
        val currentUnitsSize = daftAd.prs!!.prsUnits!!.size
        val avUnitsText = when {
            currentUnitsSize > 1 -> itemView.context.getString(R.string.n_units_available, currentUnitsSize)
            else -> itemView.context.getString(R.string.one_unit_available)
        }

        SpannableStringBuilder(avUnitsText).apply {
            // Bolds everything before the trailing suffix given by `white_space_available`. For
            // example, a 17-character message with a 10-character suffix bolds characters 0 to 6.
            val indexOfSpace = avUnitsText.length - context.getString(R.string.white_space_available).length
            this.setSpan(StyleSpan(Typeface.BOLD), 0, indexOfSpace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.let {
            availableUnitsText.text = it
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
