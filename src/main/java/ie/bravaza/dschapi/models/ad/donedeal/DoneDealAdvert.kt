/*
 * Holds one advert as parsed from JSON and derives what screens show from it. Derivations include
 * the title name, the source and type codes, the video URL and whether the advert has photos,
 * video or attributes. A few methods change the advert in place: they insert a video placeholder
 * and a 360 thumb into the photo list, or edit the display attributes, which are matched by name
 * ignoring case. The photo helpers share the photos list and look at each other's results through
 * firstPhotoIndex and has360Capture. The video placeholder is meant to be added before the capture
 * thumb.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvertKt.MAX_BENEFITS_APPROVED_PROGRAMME_PANEL
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvertKt.PENDING
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvertKt.PUBLISHED
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvertKt.REMOVED
import ie.bravaza.dschapi.models.messages.donedeal.Conversation
import ie.bravaza.dschapi.models.messages.donedeal.Delivery
import ie.bravaza.dschapi.models.photos.DoneDealPhoto
import ie.bravaza.dschapi.models.search.donedeal.SearchItem
import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.Json

@Mockable
open class DoneDealAdvert : SearchItem(), Parcelable {
    var id: Int = 0
    var friendlyUrl: String? = null
    var description: String? = null
    var videoConfig: VideoConfig? = null
    var finance: AdvertFinance? = null
    var dealer: DoneDealDealer? = null
    var conversation: Conversation? = null
    var delivery: Delivery? = null
    /**
     * Each pair of SerializedName and Json annotations maps the same JSON key for Gson and for
     * Moshi, so a property such as isGreenlightVerified is read from the key greenlightVerified
     * whichever parser is used.
     */
    @SerializedName("greenlightVerified")
    @field:Json(name = "greenlightVerified")
    var isGreenlightVerified: Boolean = false
    @SerializedName("herdwatchVerified")
    @field:Json(name = "herdwatchVerified")
    var isHerdwatchVerified: Boolean = false
    var editPassword: String? = null
    @SerializedName("emailResponse")
    @field:Json(name = "emailResponse")
    var isEmailResponse: Boolean = false
    @SerializedName("myWheelsLookupLink")
    @field:Json(name = "myWheelsLookupLink")
    var myWheelsLink: String? = null
    var simi: Boolean = false
    @SerializedName("sold")
    @field:Json(name = "sold")
    var isSold: Boolean = false
    @SerializedName("userSaved")
    @field:Json(name = "userSaved")
    var isUserSaved: Boolean = false
    @SerializedName("spotlight")
    @field:Json(name = "spotlight")
    var isSpotlight: Boolean = false
    @SerializedName("wanted")
    @field:Json(name = "wanted")
    var isWanted: Boolean = false
    @SerializedName("spotlightable")
    @field:Json(name = "spotlightable")
    var isSpotlightable: Boolean = false
    var traderAddress: String? = null
    var traderName: String? = null
    var traderVatnumber: String? = null
    var deliveryAvailable: Boolean = false
    var mediaCount: Int = 0
    var sectionId: String? = null
    var dataTargetingProps: AdDataTargetingProps? = null
    var trade: Boolean = false
    var xitiAdData: XitiAdData? = null
    @SerializedName("adAnalytics")
    @field:Json(name = "adAnalytics")
    var hasAdAnalytics: Boolean = false
    var boostInfoList: List<BoostInfoItem>? = null
    var relatedAds: List<DoneDealAdvert?>? = null
    var postEnquiryCampaign: Int = 0
    var xtn2: String? = null
    var buyerTips: BuyerTips? = null
    var financeLink: FinanceLink? = null
    var financeSummary: FinanceSummary? = null
    var specialOffer: String? = null
    @SerializedName("oldPriceView")
    @field:Json(name = "oldPriceView")
    var oldPrice: OldPrice? = null
    var campaign: Int = 0
    var carReview: CarReview? = null
    /**
     * The type is nullable, so a JSON null can leave this as null even though it defaults to
     * false; allowPhoneResponse would then throw.
     */
    @SerializedName("phoneResponse")
    @field:Json(name = "phoneResponse")
    var isPhoneResponse: Boolean? = false
    @SerializedName("messageResponse")
    @field:Json(name = "messageResponse")
    var isMessageResponse: Boolean? = false
    var currency: String? = null
    var greenlight: Greenlight? = null
    var showHistorycheck: Boolean = false
    var youTubeVideoId: String? = null
    var youTubeThumbnailUrl: String? = null
    var label: String? = null
    var openingHours: String? = null
    var link360: String? = null
    @Deprecated("Use cardPaymentsV2")
    var cardPayments: List<CardPayments>? = null
    /**
     * cardPayments is deprecated and kept beside this one; nothing in this class reads either
     * list.
     */
    var cardPaymentsV2: List<CardPayments>? = null

    // Falls back to the dealer's id when no dealer id was set
    var dealerId: String? = null
        get() = if (field.isNullOrEmpty() && dealer != null && dealer?.id != null) {
            dealer?.id!!.toString()
        } else {
            field
        }
    var servicePartners: List<ServicePartner>? = null
    var logo: String? = null
    var header: String? = null
    var keyInfo: List<String>? = null
    var nativeAd: NativeAd? = null
    var meritsV2: List<DealerMerit>? = null
    var approvedProgramme: ApprovedProgrammeModal? = null
    var numTimesSaved: Int = 0
    var quantity: String? = null
    var breadcrumbs: List<SectionDeprecated>? = null
    var attributes: List<AttributeDto>? = null
    var photos: MutableList<DoneDealPhoto>? = null
    var merits: HashMap<String, String>? = null
    var state: String? = null
    var section: SectionDeprecated? = null
    var county: String? = null
    var countyId: String? = null
    var countyTown: String? = null
    var year: String? = null
    var age: String? = null
    var sectionDisplay: String? = null
    var price: String? = null
    var displayAttributes: MutableList<DisplayAttributes>? = null
    var displayName: String? = null
    var transmission: String? = null
    var address: String? = null
    var seller: DoneDealSeller? = null
    var publisherName: String? = null
    var publisherEmail: String? = null

    // Falls back to the section's name when no section name was set
    var sectionName: String? = null
        get() = if (field.isNullOrEmpty() && section != null && !section?.name.isNullOrEmpty()) {
            section?.name
        } else {
            field
        }

    /**
     * Only null falls back to "AllOtherAds"; an empty string is returned as it is.
     */
    var topSectionName: String? = null
        get() = field ?: "AllOtherAds"
    var views: Int = 0
    var manufacturerApprovedBadge: ApprovedProgrammeBadge? = null
    var adUserId: String? = null
    var sellerPhone: String? = null

    // With a video and exactly two photos, the first real photo sits at index 1
    private fun firstPhotoIndex(): Int {
        // The index depends on the list size at the time of the call. For example, after
        // addVideoImageIfNecessary turns one photo into [photo, placeholder], the size is 2 and
        // this returns 1.
        return if (hasVideo() && photos != null && photos!!.size == 2) 1 else 0
    }

    /**
     * True only when the approved programme has a benefits list at least as long as
     * MAX_BENEFITS_APPROVED_PROGRAMME_PANEL.
     */
    private val hasApprovedProgrammeBenefits: Boolean
        get() = approvedProgramme != null && approvedProgramme!!.benefits != null &&
            approvedProgramme!!.benefits!!.size >= MAX_BENEFITS_APPROVED_PROGRAMME_PANEL

    private val hasDealerLogo: Boolean
        get() = dealer != null && dealer?.logo != null

    /**
     * this.sectionName goes through its getter, so it may be the section's name. A null current
     * name always counts as different. For example, with the field null and section name "cars",
     * passing "cars" gives false.
     */
    private fun isADifferentSection(sectionName: String?): Boolean {
        return !(this.sectionName != null && this.sectionName == sectionName)
    }

    /**
     * Only attributes is replaced with an empty list; displayAttributes is left alone.
     */
    private fun resetExtraParams() {
        attributes = ArrayList()
    }

    /* CONVENIENCE METHODS */

    /**
     * This adds the 360 capture to the photo list.
     */
    fun addCaptureToPhotoList() {
        if (!has360Capture()) {
            return
        }
        val capturePhoto = DoneDealPhoto()
        // The thumb copies its small image from whichever photo firstPhotoIndex picks; when photos
        // is null the value is null and the list is created below.
        capturePhoto.smallWebp = photos?.get(firstPhotoIndex())?.smallWebp
        capturePhoto.isCaptureThumb = true
        capturePhoto.captureUrl = link360
        // A new list is created only when there is no list yet.
        if (photos == null) {
            photos = ArrayList()
        }
        photos!!.add(0, capturePhoto)
    }

    /**
     * Does nothing without a YouTube id or another video URL. When there are no photos (null or
     * empty), the list is replaced with a new one before the placeholder goes in.
     */
    fun addVideoImageIfNecessary() {
        if (!hasVideo()) {
            return
        }
        if (!hasPhotos()) {
            photos = ArrayList()
        }
        val dummyPhoto = DoneDealPhoto()
        // Stream formats take their thumbnail from the video config. A YouTube-only video copies
        // the images of the chosen first photo, or gets none when the list is empty.
        if (hasOtherVideoFormats()) {
            dummyPhoto.largeWebp = videoConfig?.customProperties?.thumbnailUrl
        } else if (!photos.isNullOrEmpty()) {
            dummyPhoto.largeWebp = photos!![firstPhotoIndex()].largeWebp
            dummyPhoto.mediumWebp = photos!![firstPhotoIndex()].mediumWebp
            dummyPhoto.smallWebp = photos!![firstPhotoIndex()].smallWebp
        }
        // With a 360 link the placeholder goes to index 1 (index 0 on an empty list), leaving
        // index 0 for the capture thumb that addCaptureToPhotoList inserts.
        if (!has360Capture()) {
            photos!!.add(0, dummyPhoto)
        } else {
            photos!!.add(minOf(1, photos!!.size), dummyPhoto)
        }
    }

    /**
     * Throws NullPointerException if isMessageResponse was set to null.
     */
    fun allowMessageResponse(): Boolean {
        return isMessageResponse!!
    }

    /**
     * Throws NullPointerException if isPhoneResponse was set to null; hasPhoneResponse returns the
     * raw nullable value instead.
     */
    fun allowPhoneResponse(): Boolean {
        return isPhoneResponse!!
    }

    fun canDisplayGreenlight(): Boolean {
        return showHistorycheck
    }

    fun canShowDealerCard(): Boolean {
        return dealer != null && dealer!!.shouldShowDealerCard()
    }

    fun canShowDealerShowroom(): Boolean {
        return dealer != null && dealer!!.shouldShowMiniShowroom()
    }

    /**
     * HLS is chosen over DASH, and DASH over the plain streaming URL. The result is null when
     * there is no video config.
     */
    val adaptiveStreamUrl: String?
        get() = when {
            hasHlsUrl() -> videoConfig?.customProperties?.hlsUrl
            hasDashUrl() -> videoConfig?.customProperties?.dashUrl
            else -> videoConfig?.streamingUrl
        }

    /**
     * Returns the small WebP of the dealer logo, or null when there is no dealer or no logo.
     */
    val dealerLogoUrl: String?
        get() = if (hasDealerLogo) {
            dealer!!.logo!!.smallWebp
        } else {
            null
        }

    /**
     * Returns the value of the first attribute whose name matches ignoring case. Every entry is
     * expected to have a non-null name, since a null name throws here.
     */
    fun getAttribute(attributeKey: String): String? {
        if (displayAttributes != null) {
            for (attribute in displayAttributes!!) {
                if (attribute.name!!.equals(attributeKey, ignoreCase = true)) {
                    return attribute.value
                }
            }
        }
        return null
    }

    /**
     * keyInfo is dereferenced with !! so a null list throws; check hasKeyInfo first.
     */
    fun getFormattedKeyInfo(divider: String): String {
        var formattedString = ""
        for ((index, info) in keyInfo!!.withIndex()) {
            // The last item is matched by position. For example ["Diesel", "2015"] with
            // " | " gives "Diesel | 2015". Requires
            // keyInfo to be non-null; an empty list gives "".
            if (index != keyInfo!!.size - 1) {
                formattedString += info + divider
            } else {
                formattedString += info
            }
        }
        return formattedString
    }

    val idAsString: String
        get() = id.toString()

    val level2Id: String
        get() {
            return if (xitiAdData != null) {
                xitiAdData!!.xtn2.toString()
            } else {
                ""
            }
        }

    /**
     * The cases are tried in order. A dealer always wins, even when the dealer's name is null. A
     * trader name is used only when it is non-empty. After that come a non-empty publisher name,
     * then a seller name, then displayName as the last choice.
     */
    val nameForAdDetailsTitle: String?
        get() = when {
            isDealer -> {
                dealer!!.name
            }
            isTrade && traderName != null -> {
                traderName
            }
            !publisherName.isNullOrEmpty() -> {
                publisherName
            }
            seller?.name != null -> {
                seller!!.name
            }
            else -> {
                displayName
            }
        }

    /**
     * Private is checked first. An advert whose seller is PRIVATE therefore gives "1" even when it
     * also has a dealer or a trader name.
     */
    val sourceId: String
        get() = if (isPrivate) {
            "1" // 1 for private
        } else if (isTrade || isDealer) {
            "2" // 2 for trader
        } else {
            "3" // 3 for other
        }

    val type: String
        get() = if (isWanted) {
            "wanted"
        } else {
            "forsale"
        }

    val typeId: String
        get() = if (isWanted) {
            "2"
        } else {
            "1"
        }

    /**
     * An empty link counts the same as no link. This decides where the video placeholder goes and
     * whether a capture thumb is added.
     */
    fun has360Capture(): Boolean {
        return !link360.isNullOrEmpty()
    }

    fun hasAdvertBuyerTipValuesAndTitle(): Boolean {
        return buyerTips != null && buyerTips!!.values != null && buyerTips!!.title != null
    }

    /**
     * Needs a non-empty hero title and enough benefits, as set by hasApprovedProgrammeBenefits.
     */
    fun hasApprovedProgrammes(): Boolean {
        return approvedProgramme != null && !approvedProgramme?.hero?.title.isNullOrEmpty() &&
            hasApprovedProgrammeBenefits
    }

    /**
     * Checks that the ad has the attribute with key specified
     * @param attributeKey The name of the attribute, e.g. mileage, location
     * @return True if the ad has the attribute
     */
    fun hasAttribute(attributeKey: String): Boolean {
        if (displayAttributes == null) {
            return false
        }
        for (attribute in displayAttributes!!) {
            if (attribute.name!!.equals(attributeKey, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * The name is matched ignoring case but the value must be equal exactly. For example,
     * "Mileage" matches a "mileage" attribute, but "low" does not equal "Low".
     */
    fun hasAttributeWithValue(attribute: String, value: String): Boolean {
        return hasAttribute(attribute) && getAttribute(attribute) == value
    }

    fun hasDashUrl(): Boolean {
        return !videoConfig?.customProperties?.dashUrl.isNullOrEmpty()
    }

    /**
     * True only when label is null and at least one of state, section or the section's display
     * name is missing.
     */
    fun hasDashboardFieldsEmpty(): Boolean {
        return (state == null || section == null || section!!.displayName == null) && label == null
    }

    fun hasDisplayAttributes(): Boolean {
        return displayAttributes != null && displayAttributes!!.isNotEmpty()
    }

    fun hasEitherPhotosOrVideos(): Boolean {
        return hasPhotos() || hasVideo()
    }

    fun hasHlsUrl(): Boolean {
        return !videoConfig?.customProperties?.hlsUrl.isNullOrEmpty()
    }

    fun hasKeyInfo(): Boolean {
        return keyInfo != null && keyInfo!!.isNotEmpty()
    }

    fun hasMerits(): Boolean {
        return merits != null && merits!!.size >= 1
    }

    fun hasMeritsV2(): Boolean {
        return meritsV2?.isNotEmpty() ?: false
    }

    /**
     * isNativeAd is checked first, which keeps the !! on nativeAd from throwing.
     */
    fun hasNativeAdParameters(): Boolean {
        return isNativeAd && nativeAd!!.nativeAdParameters != null
    }

    fun hasOtherVideoFormats(): Boolean {
        return hasHlsUrl() || hasDashUrl() || hasStreamingUrl()
    }

    fun hasPhoneResponse(): Boolean? {
        return isPhoneResponse
    }

    fun hasPhotos(): Boolean {
        return photos != null && photos!!.isNotEmpty()
    }

    fun hasSellerId(): Boolean {
        return seller != null && seller?.id != null
    }

    fun hasSellerVerification(): Boolean {
        return seller != null && seller!!.verification != null
    }

    fun hasStreamingUrl(): Boolean {
        return !videoConfig?.streamingUrl.isNullOrEmpty()
    }

    /**
     * A YouTube id counts as video just as HLS, DASH or a streaming URL does.
     */
    fun hasVideo(): Boolean {
        return !youTubeVideoId.isNullOrEmpty() || hasOtherVideoFormats()
    }

    /**
     * Matches state by prefix against PUBLISHED. isPending and isRemoved work the same way with
     * their own constants.
     */
    val isActive: Boolean
        get() = state != null && state!!.startsWith(PUBLISHED)

    val isDealer: Boolean
        get() = dealer != null

    val isNativeAd: Boolean
        get() = nativeAd != null

    val isPending: Boolean
        get() = state != null && state!!.startsWith(PENDING)

    /**
     * The seller type must equal "PRIVATE" exactly, with case counted.
     */
    val isPrivate: Boolean
        get() = isSeller && seller!!.type == "PRIVATE"

    val isPublisherInformationAvailable: Boolean
        get() = publisherName != null && publisherEmail != null

    val isRemoved: Boolean
        get() = state != null && state!!.startsWith(REMOVED)

    val isSeller: Boolean
        get() = seller != null

    /**
     * Reads the dealer's own simi check and not the simi field of this advert.
     */
    val isSimi: Boolean
        get() = dealer != null && dealer!!.isSimi()

    /**
     * Depends only on a non-empty traderName; the trade field is not read here.
     */
    val isTrade: Boolean
        get() = !traderName.isNullOrEmpty()

    /**
     * True as soon as any photo is not marked saved; a null or empty list gives false.
     */
    fun photosNeedToBeUploaded(): Boolean {
        if (photos != null) {
            for (photo in photos!!) {
                if (!photo.isSaved) {
                    return true
                }
            }
        }
        return false
    }

    fun removeAttribute(attributeKey: String) {
        if (hasAttribute(attributeKey)) {
            // Removal matches names ignoring case, like hasAttribute, and removes the first match.
            for (attribute in displayAttributes!!) {
                if (attribute.name!!.equals(attributeKey, ignoreCase = true)) {
                    // Returning right after the remove stops the loop before it can step on. Going
                    // on over the changed list would throw ConcurrentModificationException.
                    displayAttributes!!.remove(attribute)
                    return
                }
            }
        }
    }

    fun setAllowPhoneResponse(allow: Boolean) {
        isPhoneResponse = allow
    }

    /**
     * An existing attribute, matched ignoring case, has its value changed in place and keeps its
     * original name. A new key is added to the end, creating the list when it is null. No
     * duplicate names are made.
     */
    fun setAttribute(attributeKey: String, attributeValue: String) {
        if (hasAttribute(attributeKey)) {
            for (attribute in displayAttributes!!) {
                if (attribute.name!!.equals(attributeKey, ignoreCase = true)) {
                    attribute.value = attributeValue
                    return
                }
            }
            return
        }
        if (displayAttributes == null) {
            displayAttributes = ArrayList()
        }
        val newAttribute = DisplayAttributes(attributeKey, attributeValue)
        displayAttributes!!.add(newAttribute)
    }

    /**
     * The comparison must run before sectionName is assigned, or the new name would always look
     * like the current one. The section field itself is not replaced.
     */
    fun updateSection(section: SectionDeprecated) {
        if (isADifferentSection(section.name)) {
            resetExtraParams()
        }
        sectionName = section.name
        sectionDisplay = section.displayName
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoneDealAdvert?> = object : Parcelable.Creator<DoneDealAdvert?> {
            override fun createFromParcel(source: Parcel): DoneDealAdvert? {
                val hasData = source.readInt()
                if (hasData != 0) {
                    return DoneDealAdvert()
                } else {
                    return null
                }
            }

            // Returns an array whose slots all start as null.
            override fun newArray(size: Int): Array<DoneDealAdvert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
