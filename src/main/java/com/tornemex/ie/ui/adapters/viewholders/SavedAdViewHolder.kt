/*
 * Binds one saved property ad into a search-result card and animates its save star. bind sets the
 * card from a DaftSearchAd in a fixed order: branding header and logo by featured level, price,
 * images, BER icon, labels, offers, section-based bottom info, save star, state overlay and
 * notification icon. Taps go out through the constructor callbacks and through
 * SavedAdClickListener instances built with this holder. The ad and shouldAnimateSave are stored
 * at the top of bind, and animateButton and layoutBelow are helpers called from it.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import com.tornemex.ie.core.DaftApp
import app.ui.clicks2.SavedAdClickListener
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.searchapi.AdBundleType
import com.tornemex.ie.network.models.PageBranding
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.ad.daft.SellerType
import com.tornemex.ie.network.models.myaccount.SavedAdsAlerts
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.widget.LabelTextView
import com.tornemex.ie.util.BerUtils
import com.tornemex.ie.util.extensions.sectionToAdType
import com.tornemex.ie.util.loadUrl
import com.tornemex.ie.util.loadWithResourceId
import ie.bravaza.kotlinextensions.setVisible
import org.apache.commons.lang3.StringUtils

/**
 * onSaveToggled, onItemClicked, the image loader and Glide are passed up to SearchAdViewHolder.
 * adClickListener stays here, and because it is nullable a tap on the card does nothing when it is
 * absent.
 */
open class SavedAdViewHolder(
    itemView: View,
    val onSaveToggled: (adId: Int, position: Int, saved: Boolean) -> Unit,
    val onItemClicked: ((position: Int) -> Unit)?,
    val adClickListener: ((adId: Int, adType: AdType?, position: Int, saved: Boolean) -> Unit)?,
    imageLoaderImplementation: SearchAdViewHolder.ImageLoader,
    glide: RequestManager,
) : SearchAdViewHolder(itemView, onSaveToggled, onItemClicked, imageLoaderImplementation, glide) {

    /** Set on bind: only a holder that was bound before animates the star. */
    var shouldAnimateSave = false

    /**
     * The remoteConfig parameter is not read here, since the notification block builds its own
     * RemoteConfigHelper. isBound is copied into shouldAnimateSave: when it is false the star
     * image is set directly, and when it is true the star is animated.
     */
    override fun bind(
        ad: DaftSearchAd,
        savedAdsAlerts: SavedAdsAlerts?,
        remoteConfig: RemoteConfigHelper?,
        isBound: Boolean,
    ) {
        with(itemView) {
            // The ad and the animate flag are stored before anything else, so both hold the
            // current values when the star is drawn near the end of bind.
            this@SavedAdViewHolder.ad = ad
            shouldAnimateSave = isBound

            itemView.setOnClickListener {
                // adapterPosition and ad.savedAd are read when the tap happens, not at bind time,
                // and a null savedAd is sent as false.
                adClickListener?.invoke(ad.id, sectionToAdType(ad, ""), adapterPosition, ad.savedAd ?: false)
            }

            // Exactly one of the branches below runs. Premium and lite show the branding header
            // only when pageBranding has a non-empty standardLogo, and featured always shows it. A
            // standard ad from a branded agent gets only the square logo. Any other ad, including
            // a level that matches none of the four constants, hides both the header and the logo.
            val isBrandedAgent = ad.seller.sellerType == SellerType.BRANDED_AGENT
            val isFeatured = ad.featuredLevel == AdBundleType.FEATURED.type
            val isPremium = ad.featuredLevel == AdBundleType.PREMIUM.type
            val isStandard = ad.featuredLevel == AdBundleType.STANDARD.type
            val isLite = ad.featuredLevel == AdBundleType.LITE.type

            if (isPremium) {
                hideSquareLogoIfMissing()
                loadSquareLogo(ad.seller.squareLogo)
                val pageBranding: PageBranding? = ad.pageBranding
                val standardLogo: String? = pageBranding?.standardLogo
                when (standardLogo.isNullOrEmpty()) {
                    false -> {
                        show(brandingHeaderHolder)
                        setHeaderHeight(R.dimen.search_results_agent_header_featured_branding_height)
                        setHeaderPadding(R.dimen.search_results_agent_header_featured_branding_vertical_padding)
                        applyBrandingBackground()
                        showAgentBrandingHeaderLogo()
                        bindProfileImage()
                    }
                    true -> {
                        hide(brandingHeaderHolder)
                    }
                }
            } else if (isLite) {
                // Lite differs from premium only in its own height and padding dimens and in
                // hiding profileImage instead of binding it.
                hideSquareLogoIfMissing()
                loadSquareLogo(ad.seller.squareLogo)
                val pageBranding: PageBranding? = ad.pageBranding
                val standardLogo: String? = pageBranding?.standardLogo
                when (standardLogo.isNullOrEmpty()) {
                    false -> {
                        show(brandingHeaderHolder)
                        setHeaderHeight(R.dimen.search_results_agent_header_lite_branding_height)
                        setHeaderPadding(R.dimen.search_results_agent_header_lite_branding_vertical_padding)
                        applyBrandingBackground()
                        showAgentBrandingHeaderLogo()
                        hide(profileImage)
                    }
                    true -> {
                        hide(brandingHeaderHolder)
                    }
                }
            } else if (isFeatured) {
                hideSquareLogoIfMissing()
                loadSquareLogo(ad.seller.squareLogo)
                show(brandingHeaderHolder)
                setHeaderHeight(R.dimen.search_results_agent_header_featured_branding_height)
                setHeaderPadding(R.dimen.search_results_agent_header_featured_branding_vertical_padding)
                // getDimension returns pixels already scaled for the screen, so the size is set as
                // COMPLEX_UNIT_PX, because setting it as sp would scale it a second time. No other
                // branch sets this text size.
                brandingHeaderText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    brandingHeaderText.context.resources.getDimension(R.dimen.search_results_agent_header_featured_branding_text_size)
                )
                applyBrandingBackground()
                showAgentBrandingHeaderLogo()
                bindProfileImage()
            } else if (isStandard && isBrandedAgent) {
                hide(brandingHeaderHolder)
                hideSquareLogoIfMissing()
                loadSquareLogo(ad.seller.squareLogo)
            } else {
                // no branding header or square logo
                hide(brandingHeaderHolder)
                hide(agentSquareLogo)
            }
            // bind property price
            when (ad.price.length <= 9) {
                // Prices of up to nine characters use propertyPrice and longer ones use
                // longPropertyPrice. For example, "€350,000" has 8 characters and uses the normal
                // view, while "€1,250,000" has 10 and switches to the long one. After binding,
                // exactly one of the two views is visible.
                true -> {
                    show(propertyPrice)
                    hide(longPropertyPrice)
                    propertyPrice?.text = ad.price
                }
                false -> {
                    show(longPropertyPrice)
                    hide(propertyPrice)
                    longPropertyPrice?.text = ad.price
                }
            }

            // bind image count and image
            if ((ad.media?.totalImages ?: 0) >= 1) {
                // A totalImages of 1 or more means media is non-null, because a null media gives 0
                // through the elvis. The code below relies on images holding at least one entry in
                // that case. If that first image has no size600x600 URL, nothing is loaded into
                // thumbnail.
                show(infoLineGradient)

                ad.media!!.images[0].size600x600?.let {
                    glide.loadUrl(it, thumbnail)
                }
            } else {
                hide(infoLineGradient)

                glide.loadWithResourceId(R.drawable.no_ad_image, thumbnail)
            }

            // Small thumbnails appear only when featuredLevel equals "featured" ignoring case and
            // the ad has more than one image. In every other case their holder is hidden.
            if (ad.featuredLevel.lowercase(Constants.locale) == "FEATURED".lowercase(Constants.locale)) {
                if ((ad.media?.totalImages ?: 0) > 1) {
                    show(smallThumbnailsHolder)
                    val smallThumbnails = arrayListOf(
                        smallThumbnailOne,
                        smallThumbnailTwo,
                        smallThumbnailThree
                    )
                    ad.media?.let { media ->
                        val images = media.images
                        // the first image is the main thumbnail, the small ones show the images after it
                        for (index in 0 until smallThumbnails.size) {
                            // Slot i shows image i + 1. For example, with three images in the
                            // list, slots one and two get images 1 and 2, and slot three gets the
                            // placeholder. getOrNull makes a missing image, or one without a
                            // size300x200 URL, fall back to the placeholder instead of throwing.
                            val url = images.getOrNull(index + 1)?.size300x200 ?: ""
                            val smallThumbnail = smallThumbnails[index]
                            if (url.isBlank()) {
                                imageLoaderImplementation.loadPlaceholder(smallThumbnail.context, smallThumbnail)
                            } else {
                                imageLoaderImplementation.loadImage(smallThumbnail.context, url, smallThumbnail)
                            }
                        }
                    }
                } else {
                    hide(smallThumbnailsHolder)
                }
            } else {
                hide(smallThumbnailsHolder)
            }

            propertyAddress?.text = ad.title

            val openViewings = ad.openViewings
            // openViewingView is shown only when openViewings is non-null and holds at least one
            // viewing. A null openViewingView is skipped in both branches.
            if (openViewings != null && openViewings.viewings.isNotEmpty()) {
                openViewingView?.let {
                    show(it)
                }
            } else {
                openViewingView?.let {
                    hide(it)
                }
            }

            // bind ber
            if (ad.ber != null) {
                show(berIcon)

                val rating = ad.ber!!.rating

                // Get index of BER icon from its rating
                val berIndex = if (!StringUtils.isBlank(rating))
                    BerUtils.parseBerCode(rating)
                else
                    -1

                // Get a BER icon from the index
                val berIconRes = if (berIndex in 0..122) BerUtils.smallValues[berIndex] else -1

                // A blank rating gives index -1, and any index outside 0..122 leaves berIconRes at
                // -1. In that case the icon is hidden instead of indexing smallValues out of
                // range.
                if (berIconRes != -1) {
                    berIcon.setImageResource(berIconRes)
                } else {
                    hide(berIcon)
                }
            } else {
                hide(berIcon)
            }

            // bind virtual tour label
            if (ad.media?.hasVirtualTour == true) {
                // findViewById can return null, so the label is changed only when this layout
                // contains it.
                findViewById<TextView>(R.id.virtual_tour_label)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.virtual_tour_label)?.visibility = View.GONE
            }

            (findViewById<View>(R.id.ad_card_info_label) as LabelTextView).bindAd(
                ad,
                "AD_CARD"
            )

            // Only an explicit true shows advantageIcon; false and null both hide it.
            if (ad.isPremierPartner == true) {
                show(advantageIcon)
            } else {
                hide(advantageIcon)
            }

            // bind online offers

            val offers = ad.offers

            if (offers != null) {
                val offersCount =
                    offers.offersCount

                show(onlineOffersLayout)

                // A count of 0 shows the plain text, 1 shows the single form with the count, and
                // any other value shows the multiple form. For example, 3 uses
                // online_offers_text_multiple with 3. A null offers object hides the whole layout.
                when (offersCount) {
                    0 -> onlineOffersTitle?.text =
                        DaftApp.instance?.getString(R.string.online_offers_text)
                    1 -> onlineOffersTitle?.text = DaftApp.instance?.getString(
                        R.string.online_offers_text_single,
                        offersCount
                    )
                    else -> onlineOffersTitle?.text = DaftApp.instance?.getString(
                        R.string.online_offers_text_multiple,
                        offersCount
                    )
                }
            } else {
                hide(onlineOffersLayout)
            }

            // bind bottom metadata (config by section)
            ad.sections?.let {
                // The conditions are tested in order and the first match wins, so sections holding
                // both "Sharing" and "Residential" get bindBottomInfo. A commercial ad chooses
                // between location and property type info through hasFloorArea(). A null sections
                // leaves the bottom info views as they were.
                when {
                    it.contains("Residential") -> bindBottomInfo()
                    it.contains("Holiday Home") -> bindBottomInfo()
                    it.contains("Holiday Homes") -> bindBottomInfo()
                    it.contains("House") -> bindBottomInfo()
                    it.contains("Houses") -> bindBottomInfo()
                    it.contains("Sharing") -> bindBedroomBathroomInfo()
                    it.contains("Commercial") -> {
                        if (hasFloorArea()) bindLocationInfo() else bindPropertyTypeInfo()
                    }
                    it.contains("Parking") -> bindPropertyTypeInfo()
                    else -> {
                        hide(bottomInfo1)
                        hide(bottomInfo2)
                        hide(bottomInfo3)
                        hide(bulletOne)
                        hide(bulletTwo)
                    }
                }
            }

            // A null savedAd counts as not saved and gives the unfilled star.
            val isFavourite = ad.savedAd ?: false
            val resourceId =
                if (isFavourite) R.drawable.ic_fav_star_filled else R.drawable.ic_fav_star_unfilled
            val fillResource = if (isFavourite) R.drawable.ic_fav_star_filled else R.drawable.ic_fav_star_unfilled

            if (shouldAnimateSave) {
                animateButton(fillResource)
            } else {
                saveButton.setImageResource(resourceId)
            }

            // bind save icon
            saveButton.setOnClickListener(SavedAdClickListener(this@SavedAdViewHolder, 1))
            // Only "PUBLISHED", "PAUSED" and "DELETED" are handled. Any other state, or a null
            // one, leaves inactiveView, adInfoBanner and clickability as an earlier bind set them.
            ad.state?.let { state ->
                when (state) {
                    "PUBLISHED" -> {
                        hide(inactiveView)
                        hide(adInfoBanner)
                        itemView.isClickable = true
                        adInfoBanner?.visibility = View.GONE

                    }
                    "PAUSED", "DELETED" -> {
                        val label = adInfoBanner
                        // The overlay's bottom follows whichever view is lowest on screen:
                        // smallThumbnailsHolder when it is visible, otherwise thumbnail. This
                        // relies on the holder's visibility having been set earlier in this same
                        // bind.
                        if (smallThumbnailsHolder.visibility == View.VISIBLE) {
                            layoutBelow(smallThumbnailsHolder.id)
                        } else {
                            layoutBelow(thumbnail.id)
                        }
                        show(label)
                        label?.text = label?.context?.getString(R.string.gone)
                        // The setOnClickListener call at the top of bind makes itemView clickable,
                        // so this assignment must come after it for a gone ad's card to be
                        // unclickable. The listener itself stays attached.
                        itemView.isClickable = false
                    }

                }

            }
            // bind notifications
            savedAdsAlerts?.let { alert ->

                val helper = RemoteConfigHelper()
                // The icon shows only when the ad is saved, the remote flag
                // manage_notification_at_saved_ad_level is true and the state is "PUBLISHED". The
                // whole block is skipped when savedAdsAlerts is null.
                val isDev = ad.savedAd == true &&
                    helper.remoteConfig.getBoolean("manage_notification_at_saved_ad_level") &&
                    ad.state == "PUBLISHED"

                savedAdNotificationIcon.setVisible(isDev)

                val outValue = TypedValue()
                // With resolveRefs set to true, outValue.resourceId receives the theme's
                // borderless selectable background, which then becomes the icon's background.
                savedAdNotificationIcon.context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless,
                    outValue,
                    true
                )

                savedAdNotificationIcon.setBackgroundResource(outValue.resourceId)

                // This listener and the one on saveButton differ only in the second argument, 0
                // here and 1 for the star.
                savedAdNotificationIcon.setOnClickListener(SavedAdClickListener(this@SavedAdViewHolder, 0))

                when {
                    // If either alert flag is true, the "on" icon shows. Only when both are null
                    // or false does the "off" icon appear.
                    alert.developmentAlert == true -> {
                        savedAdNotificationIcon.setImageResource(R.drawable.ic_saved_ad_notifications_on)
                    }
                    alert.priceChangeAlert == true -> {
                        savedAdNotificationIcon.setImageResource(R.drawable.ic_saved_ad_notifications_on)
                    }
                    else -> {
                        savedAdNotificationIcon.setImageResource(R.drawable.ic_saved_ad_notifications_off)
                    }
                }
            }
        }
    }

    // Shrinks the star and grows it back; AnimateButtonListener swaps in the new image at the turn.
    private fun animateButton(imageResId: Int) {
        // With duration 150, repeatCount 1 and REVERSE, the star scales from 1 to 0 over 150 ms
        // and back to 1 over another 150 ms, 300 ms in all. This holder and imageResId are handed
        // to AnimateButtonListener.
        ObjectAnimator.ofPropertyValuesHolder(
            saveButton,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
        ).apply {
            duration = 150
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(AnimateButtonListener(this@SavedAdViewHolder, imageResId))
            start()
        }
    }

    // Stretches the inactive overlay from the top down to the bottom of the given view
    fun layoutBelow(aboveId: Int) {
        with(inactiveView) {
            // The cast requires inactiveView's parent to be a RelativeLayout, and any other layout
            // params type throws ClassCastException. addRule replaces the earlier ALIGN_BOTTOM
            // anchor with the newest aboveId, while ALIGN_PARENT_TOP stays set.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_BOTTOM, aboveId)
            // Assigning layoutParams back requests a new layout, so the changed rules take effect.
            // show then makes the overlay visible.
            layoutParams = params
            show(inactiveView)
        }
    }
}
