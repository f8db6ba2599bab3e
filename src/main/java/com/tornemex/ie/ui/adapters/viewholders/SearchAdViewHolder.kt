/*
 * Provides the base view holder for search result rows, which subclasses fill in through bind.
 * Each view is looked up once when the holder is built, and the two view stubs are inflated right
 * away. The protected helpers all read the lateinit ad field, so a subclass must assign ad before
 * calling any of them. bindBottomInfo picks one of three binders that fill up to three bottom text
 * slots, and a bullet only shows between two slots that both have text. The branding helpers set
 * the header colour and load the agent logo, falling back to the branch or seller name.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.myaccount.SavedAdsAlerts
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.adapters.utils.SearchResultsAdapterUtils
import com.tornemex.ie.util.daftLoad
import com.tornemex.ie.util.loadUrl
import com.tornemex.ie.util.loadWithResourceId
import ie.bravaza.kotlinextensions.setVisible

/**
 * Subclasses must assign ad before calling any protected helper, because each one reads the
 * lateinit field and would throw UninitializedPropertyAccessException otherwise. The item callback
 * may be null; both callbacks are stored exactly as passed.
 */
abstract class SearchAdViewHolder(
        view: View,
        onButtonClickedCallback: ((adId: Int, position: Int, saved: Boolean) -> Unit),
        onItemEventCallback: ((position: Int) -> Unit)?,
        protected val imageLoaderImplementation: ImageLoader,
        val glide: RequestManager
) : RecyclerView.ViewHolder(view) {

    val onButtonClicked = onButtonClickedCallback
    val onItemEvent = onItemEventCallback
    val brandingHeaderHolder: ViewGroup = view.findViewById(R.id.search_results_agent_branding_header_holder)
    private val brandingHeaderImage: ImageView = view.findViewById(R.id.search_results_agent_branding_header_image)
    val brandingHeaderText: TextView = view.findViewById(R.id.search_results_agent_branding_header_text)
    /**
     * Fields typed as nullable may be missing from the inflated layout, and findViewById then
     * returns null. The null-safe show, hide and setTextAndShow extensions make calls on such
     * views do nothing.
     */
    val profileImage: ImageView? = view.findViewById(R.id.search_results_profile_image)
    protected val propertyAddress: TextView? = view.findViewById(R.id.property_address_layout)
    protected val propertyPrice: TextView? = view.findViewById(R.id.search_results_property_price)
    protected val longPropertyPrice: TextView? = view.findViewById(R.id.search_results_long_property_price)
    val thumbnail: ImageView = view.findViewById(R.id.search_results_thumbnail)
    val agentSquareLogo: ImageView = view.findViewById(R.id.search_results_agent_square_logo)
    protected val smallThumbnailsHolder: ViewGroup = view.findViewById(R.id.search_results_small_thumbnails_holder)
    protected val smallThumbnailOne: ImageView = view.findViewById(R.id.search_results_small_thumbnail_one)
    protected val smallThumbnailTwo: ImageView = view.findViewById(R.id.search_results_small_thumbnail_two)
    protected val smallThumbnailThree: ImageView = view.findViewById(R.id.search_results_small_thumbnail_three)
    protected val berIcon: ImageView = view.findViewById(R.id.search_results_ber_icon)
    val saveButton: ImageButton = view.findViewById(R.id.search_results_save_button)
    protected val infoLineGradient: View = view.findViewById(R.id.search_results_info_line_gradient)
    val bottomInfo1: TextView? = view.findViewById(R.id.bottom_info_1)
    val bottomInfo2: TextView? = view.findViewById(R.id.bottom_info_2)
    val bottomInfo3: TextView? = view.findViewById(R.id.bottom_info_3)

    val bulletOne: ImageView? = view.findViewById(R.id.bullet_one)
    val bulletTwo: ImageView? = view.findViewById(R.id.bullet_two)
    protected val inactiveView: View = view.findViewById(R.id.inactive_view)
    protected val savedAdNotificationIcon: ImageView = view.findViewById(R.id.saved_ad_notification_icon)
    protected val advantageIcon: ImageView? = view.findViewById(R.id.advantage_icon_iv)
    protected val onlineOffersLayout: LinearLayout? = view.findViewById(R.id.online_offers_layout)
    protected val onlineOffersTitle: TextView? = view.findViewById(R.id.online_offers_title)
    protected val openViewingView: View
    protected val adInfoBanner: TextView

    var isBound = false
    /**
     * Read by every helper below rather than the bind parameter, so it must be set first.
     */
    lateinit var ad: DaftSearchAd

    /**
     * Each stub is inflated once here, so openViewingView and adInfoBanner are never null. A
     * ViewStub leaves the hierarchy after it inflates, so it cannot be inflated again on
     * rebinding. The cast throws ClassCastException if the banner layout's root is not a TextView.
     */
    init {
        val openViewingViewStub: ViewStub = view.findViewById(R.id.search_results_open_viewing_view_stub)
        val adInfoBannerViewStub: ViewStub = view.findViewById(R.id.search_results_ad_info_banner_view_stub)
        openViewingView = openViewingViewStub.inflate()
        adInfoBanner = adInfoBannerViewStub.inflate() as TextView
    }

    /** Loads the small thumbnails; the defaults go through Glide. */
    interface ImageLoader {
        /**
         * The default bodies let an implementer override only the method it needs. loadPlaceholder
         * always shows the no_ad_image drawable.
         */
        fun loadImage(context: Context, url: String, imageView: ImageView) =
            Glide.with(context).loadUrl(url, imageView)

        fun loadPlaceholder(context: Context, imageView: ImageView) =
            Glide.with(context).loadWithResourceId(R.drawable.no_ad_image, imageView)
    }

    @JvmName("showView")
    fun show(view: View?) = view.show()

    @JvmName("hideView")
    fun hide(view: View?) = view.hide()

    /**
     * Implementations get the ad as a parameter but must still store it in the ad field for the
     * helpers to use.
     */
    abstract fun bind(ad: DaftSearchAd, savedAdsAlerts: SavedAdsAlerts?, remoteConfigHelper: RemoteConfigHelper?, isPremiumAd: Boolean)

    /**
     * If the branding or its colour is null, the background is left unchanged. An empty string
     * gives the default colour. A value like "#FF0000" is parsed, but a malformed one like "#ZZ"
     * makes Color.parseColor throw IllegalArgumentException, which is recorded to Crashlytics
     * before falling back to the default colour.
     */
    protected fun applyBrandingBackground() {
        brandingHeaderHolder.apply {
            try {
                ad.pageBranding?.backgroundColour?.run {
                    if (isEmpty()) {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.search_results_agent_branding_header_default))
                    } else {
                        setBackgroundColor(Color.parseColor(this))
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
                setBackgroundColor(ContextCompat.getColor(context, R.color.search_results_agent_branding_header_default))
            }
        }
    }

    /**
     * With no logo URL, the header shows the agent name and the default colour, overwriting any
     * colour set by applyBrandingBackground. With a URL, the text is hidden, and the logo is
     * loaded capped at 500 by 500 pixels, fit-centred and fully disk-cached.
     */
    protected fun showAgentBrandingHeaderLogo() {
        if (ad.pageBranding?.standardLogo.isNullOrEmpty()) {
            showAgentName()
            brandingHeaderHolder.setBackgroundColor(ContextCompat.getColor(brandingHeaderHolder.context, R.color.search_results_agent_branding_header_default))
        } else {
            brandingHeaderText.hide()
            brandingHeaderImage.show()
            ad.pageBranding?.standardLogo?.let { standardLogo ->
                glide.load(standardLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .override(500, 500)
                    .listener(object : RequestListener<Drawable> {
                        // A failed load swaps the header to the agent name. Returning false lets
                        // Glide still run its normal failure handling on the target.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            showAgentName()
                            return false
                        }

                        // Returning false lets Glide place the drawable into brandingHeaderImage
                        // as usual.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(brandingHeaderImage)
            }
        }
    }

    /**
     * This only ever hides the logo and never shows it again. The logo becomes visible again only
     * through the show lambda passed in loadSquareLogo.
     */
    protected fun hideSquareLogoIfMissing() {
        if (ad.seller.squareLogo == null) {
            agentSquareLogo.hide()
        }
    }

    /**
     * Decides whether the first bottom slot starts with the distance text.
     */
    protected fun hasDistance(): Boolean = ad.distanceFrom != null

    /**
     * True if either size field is set. The text still comes from formatPropertySize, whose result
     * is nullable.
     */
    fun hasFloorArea(): Boolean =
        ad.floorArea != null || ad.propertySize != null

    /**
     * GONE removes the view from layout entirely rather than just hiding it; a null receiver is a
     * no-op.
     */
    protected fun View?.hide() {
        this?.visibility = View.GONE
    }

    /**
     * A null URL does nothing and leaves the logo's visibility as it was. Otherwise the first
     * lambda shows the logo and the second hides it.
     */
    protected fun loadSquareLogo(squareLogo: String?) {
        squareLogo?.run {
            glide.daftLoad(
                this,
                agentSquareLogo,
                { agentSquareLogo.show() },
                { agentSquareLogo.hide() },
                DiskCacheStrategy.ALL
            )
        }
    }

    /**
     * The view is made visible even when value is null. The TextView then holds empty text, so
     * bothHaveText treats it as empty and the neighbouring bullet stays hidden.
     */
    protected fun TextView?.setTextAndShow(value: String?) {
        this?.setVisible(true)
        this?.text = value
    }

    /**
     * Runs when there are no bedroom or bathroom counts but there is a floor area. Example:
     * distance "2 km" with a formatted size gives the text "2 km" and the size with bullet one
     * between them. Without a distance, slot one holds the size, or empty text if the size formats
     * to null.
     */
    fun bindLocationInfo() {
        val hasDistance = hasDistance()
        if (hasDistance) {
            bottomInfo1.setTextAndShow(ad.distanceFrom)
            val floorArea =
                SearchResultsAdapterUtils.formatPropertySize(ad, bottomInfo2?.resources)
            floorArea?.let { bottomInfo2.setTextAndShow(floorArea) } ?: bottomInfo2.hide()
            bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
            bulletTwo.hide()
            bottomInfo3.hide()
        } else {
            bottomInfo1.setTextAndShow(SearchResultsAdapterUtils.formatPropertySize(
                ad,
                bottomInfo1?.resources
            ) ?: "")
            bottomInfo2.hide()
            bottomInfo3.hide()
            bulletOne.hide()
            bulletTwo.hide()
        }
    }

    /**
     * Runs when there are no counts and no floor area. Example: distance "2 km", type "House" and
     * no extra info fill slot one with "2 km" and slot two with "House", with bullet one shown.
     * Bullet two and slot three are hidden. Without a distance, the type moves to slot one and the
     * extra info, if any, moves to slot two.
     */
    fun bindPropertyTypeInfo() {
        val hasDistance = hasDistance()
        if (hasDistance) {
            bottomInfo1.setTextAndShow(ad.distanceFrom)
            bottomInfo2.setTextAndShow(ad.propertyType)
            bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
            if (ad.propertyTypeExtraInfo != null) {
                bottomInfo3.setTextAndShow(ad.propertyTypeExtraInfo)
                bulletTwo.setVisible(bottomInfo2.bothHaveText(bottomInfo3))
            } else {
                bulletTwo.hide()
                bottomInfo3.hide()
            }
            bottomInfo1.show()
        } else {
            bottomInfo1.setTextAndShow(ad.propertyType)
            if (ad.propertyTypeExtraInfo != null) {
                bottomInfo2.setTextAndShow(ad.propertyTypeExtraInfo)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
            } else {
                bottomInfo2.hide()
                bulletOne.hide()
            }
            bottomInfo3.hide()
            bulletTwo.hide()
        }
    }

    /**
     * Branches are tried in order, and the first match wins. Distance takes priority over floor
     * area, and the size only appears when both counts exist and there is no distance. Example:
     * bedrooms "3", bathrooms "2", no distance and a floor area set gives "3", "2" and then the
     * size. If neither count is set, no branch runs and the slots keep their old state, which is
     * why bindBottomInfo calls this only when a count exists.
     */
    fun bindBedroomBathroomInfo() {
        val hasFloorArea = hasFloorArea()
        val hasDistance = hasDistance()
        val hasBedrooms = ad.numberOfBedrooms != null
        val bothBedroomsAndBathrooms = hasBedrooms && ad.numberOfBathrooms != null
        when {
            bothBedroomsAndBathrooms && hasDistance -> {
                bottomInfo1.setTextAndShow(ad.distanceFrom)
                bottomInfo2.setTextAndShow(ad.numberOfBedrooms)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
                bottomInfo3.setTextAndShow(ad.numberOfBathrooms)
                bulletTwo.setVisible(bottomInfo2.bothHaveText(bottomInfo3))
            }
            bothBedroomsAndBathrooms && !hasDistance && hasFloorArea -> {
                bottomInfo1.setTextAndShow(ad.numberOfBedrooms)
                bottomInfo2.setTextAndShow(ad.numberOfBathrooms)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
                // If formatPropertySize returns null, slot three is still shown but empty, so
                // bulletTwo stays hidden.
                bottomInfo3.setTextAndShow(SearchResultsAdapterUtils.formatPropertySize(ad,
                        bottomInfo3?.resources))
                bulletTwo.setVisible(bottomInfo2.bothHaveText(bottomInfo3))
            }
            bothBedroomsAndBathrooms -> {
                bottomInfo1.setTextAndShow(ad.numberOfBedrooms)
                bottomInfo2.setTextAndShow(ad.numberOfBathrooms)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
                bulletTwo.hide()
                bottomInfo3.hide()
            }
            hasBedrooms && hasDistance -> {
                bottomInfo1.setTextAndShow(ad.distanceFrom)
                bottomInfo2.setTextAndShow(ad.numberOfBedrooms)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
                bulletTwo.hide()
                bottomInfo3.hide()
            }
            hasBedrooms -> {
                bottomInfo1.setTextAndShow(ad.numberOfBedrooms)
                bulletOne.hide()
                bulletTwo.hide()
                bottomInfo2.hide()
                bottomInfo3.hide()
            }
            ad.numberOfBathrooms != null && hasDistance -> {
                bottomInfo1.setTextAndShow(ad.distanceFrom)
                bottomInfo2.setTextAndShow(ad.numberOfBathrooms)
                bulletOne.setVisible(bottomInfo1.bothHaveText(bottomInfo2))
                bulletTwo.hide()
                bottomInfo3.hide()
            }
            ad.numberOfBathrooms != null -> {
                bottomInfo1.setTextAndShow(ad.numberOfBathrooms)
                bulletOne.hide()
                bulletTwo.hide()
                bottomInfo2.hide()
                bottomInfo3.hide()
            }
        }
    }

    /**
     * The two conditions are exact opposites, so exactly one binder runs per call. Example: both
     * counts null with floorArea set goes to bindLocationInfo. Both counts null with no size goes
     * to bindPropertyTypeInfo.
     */
    protected fun bindBottomInfo() {
        if (ad.numberOfBedrooms != null || ad.numberOfBathrooms != null) {
            bindBedroomBathroomInfo()
        }
        if (ad.numberOfBedrooms == null && ad.numberOfBathrooms == null) {
            if (hasFloorArea()) {
                bindLocationInfo()
            } else {
                bindPropertyTypeInfo()
            }
        }
    }

    /**
     * height is a dimension resource id, not pixels, and is resolved to a whole-pixel offset.
     * Calling setLayoutParams again requests a new layout, which changing the height field alone
     * would not. This needs the header to already have layout params.
     */
    protected fun setHeaderHeight(height: Int) {
        brandingHeaderHolder.apply {
            val paddingLeft: Int = context.resources.getDimensionPixelOffset(height)
            val layoutParams = layoutParams
            layoutParams.height = paddingLeft
            setLayoutParams(layoutParams)
        }
    }

    /**
     * padding is a dimension resource id. The same pixel value goes on top and bottom, and the
     * left and right padding are kept.
     */
    protected fun setHeaderPadding(padding: Int) {
        brandingHeaderHolder.apply {
            val verticalPadding: Int = context.resources.getDimensionPixelOffset(padding)
            setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
        }
    }

    /**
     * A null or empty URL hides the image. If the layout has no profile image view, both branches
     * do nothing.
     */
    protected fun bindProfileImage() {
        val profileImageUrl = ad.seller.profileImage
        if (profileImageUrl.isNullOrEmpty()) {
            profileImage.hide()
        } else {
            profileImage?.let { imageView ->
                ad.seller.profileImage?.run {
                    imageView.show()
                    glide.loadUrl(this, imageView)
                }
            }
        }
    }

    /** True when this view has non-blank text and [other] has non-empty text. */
    protected fun TextView?.bothHaveText(other: TextView?): Boolean =
        !this?.text.isNullOrBlank() && !other?.text.isNullOrEmpty()

    /**
     * The branch name is used, or the seller name when the branch is null; an empty branch string
     * is shown as it is. The logo image is hidden so only the text is visible. This is also the
     * fallback when the logo fails to load.
     */
    private fun showAgentName() = brandingHeaderText.run {
        brandingHeaderImage.hide()
        setText(ad.seller.branch ?: ad.seller.name)
        show()
    }

    /**
     * A null receiver is a no-op, matching hide.
     */
    protected fun View?.show() {
        this?.visibility = View.VISIBLE
    }
}
