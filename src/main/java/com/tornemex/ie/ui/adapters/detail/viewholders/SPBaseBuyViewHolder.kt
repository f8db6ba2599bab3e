/*
 * Binds the buy-side detail sections of a property ad into a recycled row view. These sections are
 * the parent development card, virtual tour, site plan, floor plan, brochure, development note,
 * and the expandable location and about texts. Every view reference is looked up once, when the
 * holder is constructed. Each bind method then reads the held DaftAd and its newHome data and
 * either fills and shows a section or hides it. Clicks are routed through BuyDetailsClickListener
 * or DispatchingClickListener, which are given this holder and an integer code.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.details.listeners.BuyDetailsClickListener
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftAd
import com.tornemex.ie.network.models.ad.daft.ParentDevelopment
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.util.ExpandingTextUtil
import com.tornemex.ie.util.loadFitCenter
import com.tornemex.ie.util.loadUrl
import ie.bravaza.kotlinextensions.setVisible

/**
 * Only bind() and bind_extra() override superclass hooks. The other bind methods are never called
 * from inside this class, so the caller or a subclass decides which of them run and in what order.
 */
abstract class SPBaseBuyViewHolder(
    view: View,
    daftAd: DaftAd,
    position: Int,
    listener: SPPropertyDetailsClickHandler?,
    context: Context,
    val hideParentDevelopment: Boolean,
    dfpTargetingValues: Map<String, String>,
    canonicalUrl: String,
    val developmentKey: String?,
) : SPPropertyDetailsViewHolder(view,
    daftAd,
    position,
    listener,
    context,
    dfpTargetingValues,
    canonicalUrl) {

    /**
     * All lookups run during construction and are assigned to non-null types. A layout missing any
     * of these IDs therefore fails as soon as the holder is built, not at bind time.
     */
    val brochureLayout: ConstraintLayout = view.findViewById(R.id.sp_property_details_development_brochure_layout)
    val parentDevelopmentLayout: ConstraintLayout = view.findViewById(R.id.sp_parent_development)
    val titleText: TextView = parentDevelopmentLayout.findViewById(R.id.title_text)
    val parentDevelopmentImage: ImageView = parentDevelopmentLayout.findViewById(R.id.parent_development_image)
    val propertyTypesText: TextView = parentDevelopmentLayout.findViewById(R.id.property_types_text)
    val bedroomSeparator: View = parentDevelopmentLayout.findViewById(R.id.separator_btw_property_types_and_bedroom)
    val bedsNumberText: TextView = parentDevelopmentLayout.findViewById(R.id.beds_number_text)
    val newDevIcon = parentDevelopmentLayout.findViewById<ImageView>(R.id.new_dev_icon)
    val newDevIconWithText = parentDevelopmentLayout.findViewById<FrameLayout>(R.id.new_dev_icon_with_text)

    val developmentInfoLayout: ConstraintLayout = view.findViewById(R.id.sp_property_details_development_info)
    val downloadSitePlanLayout: LinearLayout = view.findViewById(R.id.download_site_plan)
    val viewFloorPlanLayout: LinearLayout = view.findViewById(R.id.view_floor_plan)

    /**
     * The location and about blocks reuse the same child IDs, such as developer_info_title and
     * expandable_text. Each lookup is therefore scoped to its own container so that the two blocks
     * get distinct views.
     */
    val locationInfoLayout: LinearLayout = developmentInfoLayout.findViewById(R.id.location_info)
    val developerInfoTitle: TextView = locationInfoLayout.findViewById(R.id.developer_info_title)
    val developerReadMore: LinearLayout = locationInfoLayout.findViewById(R.id.developer_read_more)
    val readMoreLayout2: LinearLayout = developerReadMore.findViewById(R.id.read_more_layout)
    val expandableText: TextView = developerReadMore.findViewById(R.id.expandable_text)
    val readMoreGradient: ImageView = developerReadMore.findViewById(R.id.read_more_gradient)
    val propertyReadMore: TextView = developerReadMore.findViewById(R.id.property_readmore)

    val aboutDeveloperInfo: LinearLayout = developmentInfoLayout.findViewById(R.id.about_developer_info)
    val aboutDeveloperTitle: TextView = aboutDeveloperInfo.findViewById(R.id.developer_info_title)
    val aboutReadMore: LinearLayout = aboutDeveloperInfo.findViewById(R.id.developer_read_more)
    val aboutReadMoreLayout: LinearLayout = aboutReadMore.findViewById(R.id.read_more_layout)
    val aboutExpandableText: TextView = aboutReadMore.findViewById(R.id.expandable_text)
    val aboutReadMoreGradient: ImageView = aboutReadMore.findViewById(R.id.read_more_gradient)
    val aboutPropertyReadMore: TextView = aboutReadMore.findViewById(R.id.property_readmore)

    val developmentNote: TextView = view.findViewById(R.id.development_note)

    val virtualTourLayout: RelativeLayout = view.findViewById(R.id.sp_property_details_virtual_tour)
    val virtualTourThumbnail: ImageView = view.findViewById(R.id.sp_property_details_virtual_tour_thumbnail)
    val virtualTourSponsorLogo: ImageView = view.findViewById(R.id.sp_property_details_virtual_tour_sponsor_logo)
    val virtualTourSponsorText: TextView = view.findViewById(R.id.sp_property_details_virtual_tour_sponsor_text)

    val streetViewSeparator: View = view.findViewById(R.id.sp_property_details_thumbnail_separator_street_view)
    val brochureSeparator: View = view.findViewById(R.id.sp_property_details_vt_separator)

    /**
     * These stay null until bindLocationAndAbout finds non-empty text for the matching block. They
     * are replaced with a new instance on each such bind.
     */
    var locationExpandingText: ExpandingTextUtil? = null
    var aboutExpandingText: ExpandingTextUtil? = null

    /**
     * Read-more clicks toggle the location and about texts.
     */
    val locationReadMoreClickListener = BuyDetailsClickListener(this, 4)
    /**
     * Unlike the site plan, floor plan, brochure and tour listeners, which are created anew on
     * every bind, these two are created once per holder and reused.
     */
    val aboutReadMoreClickListener = BuyDetailsClickListener(this, 5)

    fun bindParentDevelopment(parentDevelopment: ParentDevelopment) {
        parentDevelopmentLayout.setVisible()
        // The click listener captures this specific parentDevelopment, so it must be reset on each
        // bind to avoid pointing at a previous ad's data.
        parentDevelopmentLayout.setOnClickListener(DispatchingClickListener(3, this, parentDevelopment))
        titleText.text = parentDevelopment.title

        val totalUnitTypes = daftAd.newHome?.totalUnitTypes

        // When totalUnitTypes is null, only the separator is hidden. propertyTypesText keeps
        // whatever text it already had.
        if (totalUnitTypes != null) {
            propertyTypesText.text = context.getString(R.string.n_property_types, daftAd.newHome!!.totalUnitTypes!!)
            bedroomSeparator.setVisible()
        } else {
            bedroomSeparator.setVisible(false)
        }

        bedsNumberText.text = parentDevelopment.numBedrooms

        val imageUrl = parentDevelopment.image?.size600x600
        // A null, empty or whitespace-only URL hides the image instead of loading it.
        if (imageUrl != null && imageUrl.isNotBlank()) {
            Glide.with(context)
                .loadFitCenter(imageUrl, parentDevelopmentImage)
        } else parentDevelopmentImage.setVisible(false)
        // Malformed branding data is reported instead of crashing the screen.
        try {
            // An empty colour string is skipped, leaving the frame's background unchanged. Because
            // parsing comes first in the same try block, a colour that makes parseColor throw also
            // skips the logo step below.
            daftAd.pageBranding?.backgroundColour?.takeIf { it.isNotEmpty() }?.let {
                newDevIconWithText.setBackgroundColor(Color.parseColor(it))
            }

            // The elvis branch runs only when standardLogo is null. In that case the whole icon
            // frame is hidden, not just the image.
            daftAd.pageBranding?.standardLogo?.let {
                Glide.with(context)
                    .load(it)
                    .circleCrop()
                    .into(newDevIcon)
            } ?: newDevIconWithText.setVisible(false)
        } catch (e: StringIndexOutOfBoundsException) {
            // Only StringIndexOutOfBoundsException and IllegalArgumentException are recorded here.
            // Any other exception from this block still reaches the caller.
            CrashlyticsUtil.recordException(e)
        } catch (e: IllegalArgumentException) {
            CrashlyticsUtil.recordException(e)
        }
    }

    open fun bindSitePlan() {
        val sitePlanUrl = daftAd.newHome?.sitePlan
        if (sitePlanUrl.isNullOrEmpty()) {
            downloadSitePlanLayout.setVisible(false)
        } else {
            downloadSitePlanLayout.setVisible()
            downloadSitePlanLayout.findViewById<TextView>(R.id.download_site_plan_text_view).underlineText()
            downloadSitePlanLayout.setOnClickListener(BuyDetailsClickListener(this, 2))
        }
    }

    /**
     * The superclass binding runs first. The virtual tour section is shown only when
     * hasVirtualTour is true and the virtualTour list has at least one entry.
     */
    override fun bind() {
        super.bind()
        if (daftAd.media?.hasVirtualTour == true && !daftAd.media?.virtualTour.isNullOrEmpty()) {
            virtualTourLayout.setVisible()

            // Only the first tour is displayed. Any further entries in the list are ignored.
            val vt = daftAd.media!!.virtualTour[ZERO_INDEX]
            val logoUrl = vt.mobileSponsorLogo
            // The sponsor text and logo are always shown or hidden together, based only on whether
            // mobileSponsorLogo is null.
            if (logoUrl != null) {
                virtualTourSponsorText.setVisible()
                virtualTourSponsorLogo.setVisible()
                Glide.with(context)
                    .loadUrl(logoUrl, virtualTourSponsorLogo)
            } else {
                virtualTourSponsorLogo.setVisible(false)
                virtualTourSponsorText.setVisible(false)
            }

            // The thumbnail's own view context is used here, while the sponsor logo above loads
            // with the holder's context.
            Glide.with(virtualTourThumbnail.context)
                .loadUrl(vt.thumbnailUrl, virtualTourThumbnail)
            virtualTourThumbnail.setOnClickListener(BuyDetailsClickListener(this, 3))
        } else {
            virtualTourLayout.setVisible(false)
            // Disables the special separator after street view thumbnail
            streetViewSeparator.setVisible(false)
        }
    }


    override fun bind_extra() {
        populatePropertyType()
    }

    open fun bindDevelopmentNote() {
        // The note's text comes from a fixed string resource. The ad supplies only whether newHome
        // exists, which decides if the note is shown at all.
        if (daftAd.newHome != null) {
            val str = context.resources.getString(
                R.string.sp_new_home_development_note
            )
            // Bold the first five characters of the note.
            val wordToSpan: Spannable = SpannableStringBuilder(str)
            wordToSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            developmentNote.text = wordToSpan
        } else {
            developmentNote.setVisible(false)
        }
    }

    open fun bindFloorPlan() {
        val floorPlan = daftAd.newHome?.floorPlan
        // The floor plan link is hidden when the floor plan is null or empty, and also when
        // newHomeUnits has any entries. It shows only for a floor plan with no units listed.
        if (floorPlan.isNullOrEmpty() || !daftAd.newHome?.newHomeUnits.isNullOrEmpty() ?: false) {
            viewFloorPlanLayout.setVisible(false)
        } else {
            viewFloorPlanLayout.setVisible()
            viewFloorPlanLayout.findViewById<TextView>(R.id.view_floor_plan_text_view).underlineText()
            viewFloorPlanLayout.setOnClickListener(BuyDetailsClickListener(this, 0))

        }
    }

    open fun bindLocationAndAbout() {
        // The whole info block hides only when both texts are null or empty. If just one is
        // present, the block shows and the empty half is hidden below.
        if (daftAd.newHome?.location.isNullOrEmpty() && daftAd.newHome?.about.isNullOrEmpty()) {
            developmentInfoLayout.setVisible(false)
            return
        }
        developmentInfoLayout.setVisible()

        // Bind location
        val location = daftAd.newHome?.location
        if (location.isNullOrEmpty()) {
            locationInfoLayout.setVisible(false)
        } else {
            locationInfoLayout.setVisible()

            // The non-null assertion holds because the isNullOrEmpty check above has already ruled
            // out null for this same value.
            locationExpandingText = ExpandingTextUtil(
                context,
                daftAd.newHome?.location!!,
                expandableText,
                readMoreLayout2,
                propertyReadMore,
                readMoreGradient,
                null
            )
            developerReadMore.setOnClickListener(locationReadMoreClickListener)
            developerInfoTitle.text = context.getString(R.string.location)

            // Both blocks call updateReadMoreVisibility before updateText, right after the helper
            // is constructed, so the two stay in step.
            locationExpandingText?.updateReadMoreVisibility()
            locationExpandingText?.updateText()
        }

        // Bind about
        val about = daftAd.newHome?.about
        if (about.isNullOrEmpty()) {
            aboutDeveloperInfo.setVisible(false)
        } else {
            aboutDeveloperInfo.setVisible()
            // This mirrors the location block but uses the views looked up inside
            // aboutDeveloperInfo and the about listener.
            aboutExpandingText =
                ExpandingTextUtil(
                    context,
                    daftAd.newHome?.about!!,
                    aboutExpandableText,
                    aboutReadMoreLayout,
                    aboutPropertyReadMore,
                    aboutReadMoreGradient,
                    null
                )
            aboutReadMore.setOnClickListener(aboutReadMoreClickListener)
            aboutDeveloperTitle.text = context.getString(R.string.about_developer)
            aboutExpandingText?.updateReadMoreVisibility()
            aboutExpandingText?.updateText()
        }
    }

    fun bindBrochure() {
        val brochure = daftAd.newHome?.brochure
        // The brochure layout and its separator are always toggled together, so no stray separator
        // remains when the brochure is absent.
        if (brochure.isNullOrEmpty()) {
            brochureLayout.setVisible(false)
            brochureSeparator.setVisible(false)
        } else {
            brochureSeparator.setVisible()
            brochureLayout.setVisible()
            brochureLayout.setOnClickListener(BuyDetailsClickListener(this, 1))
        }
    }

    fun bindParentDevelopmentSection() {
        val parentDevelopment = daftAd.newHome?.parentDevelopment
        // The card appears only when the ad has a parent development and the constructor's
        // hideParentDevelopment flag is false. Otherwise it is hidden even if data exists.
        if (parentDevelopment != null && !hideParentDevelopment) {
            bindParentDevelopment(parentDevelopment)
        } else {
            parentDevelopmentLayout.setVisible(false)
        }
    }

    /**
     * Wraps the view's current text in a span covering its full length. It must therefore run
     * after the text is set; here it relies on whatever text the layout already holds.
     */
    fun TextView.underlineText() {
        val length = text.length
        val underlined = SpannableString(text)
        underlined.setSpan(UnderlineSpan(), 0, length, 0)
        text = underlined
    }

    companion object {
        /**
         * Index of the single virtual tour entry that bind() reads from media.virtualTour.
         */
        const val ZERO_INDEX = 0
    }
}
