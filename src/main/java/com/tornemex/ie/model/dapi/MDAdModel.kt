/*
 * Holds one listing's data, filled from JSON by Gson field names and carried between Android
 * components as a Parcel, and answers the DaftAd interface from those fields. Several getters work
 * out a value on first call and cache it in a field: the currency symbol from the county, the
 * property type name from the ad type and property type id, the full address from street, area,
 * postcode and county, the start Date from the stored start value, and the image list from the
 * media list. Once set, a cache is not recomputed when the fields it came from change. Most caches
 * are written to the parcel too, so a restored copy returns the same values. writeToParcel and the
 * Parcel constructor must handle the fields in the same order with matching read and write calls;
 * subclasses supply defaultPropertyTypeId and setAdId.
 */
package com.tornemex.ie.model.dapi

import android.os.Parcel
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.ad.DaftMediaImage
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.searchapi.Agent
import com.tornemex.ie.model.searchapi.AgentBrandingModel
import com.tornemex.ie.model.searchapi.PriceHistoryModel
import com.tornemex.ie.network.models.myaccount.placead.AdLevel
import com.tornemex.ie.util.CollectionUtils
import com.tornemex.ie.util.toDate
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.apache.commons.lang3.StringUtils

/**
 * Subclasses build through one of the two constructors below; the Parcel one reads exactly what
 * writeToParcel wrote.
 */
abstract class MDAdModel : DaftAd {
    /**
     * Leaves every field at its declared default.
     */
    constructor()

    /**
     * Cache for getStartDate; it is parcelled as epoch milliseconds, or -1 when unset.
     */
    private var startDateAsDate: Date? = null

    private var isDraft = false

    /**
     * 0.0 on either coordinate counts as no location in hasLatLng.
     */
    @JvmField
    protected var longitude = 0.0

    @JvmField
    protected var latitude = 0.0
    /**
     * In this class adLevelPrice, enhancedAd, upgradeTags, hitCode, agreedDate and draftInternalId
     * are only carried through the parcel.
     */
    private var adLevelPrice = 0.0
    private var enhancedAd = false

    /**
     * Source for getDaftMedia, getNumberOfPhotos and getThumbnailUrl; it can be null after the
     * parcel constructor if a null list was written, which getMedia replaces with an empty list.
     */
    @JvmField
    protected var media: MutableList<MDMediaModel>? = ArrayList()

    private var upgradeTags: MutableList<String>? = ArrayList()

    private var facilitiesNames: MutableList<String>? = ArrayList()
    private var tagsNames: MutableList<String>? = ArrayList()

    /**
     * Marked transient so Gson skips it, and it is not parcelled; getDaftMedia fills it again from
     * media after a restore.
     */
    @Transient
    private var daftMediaImages: MutableList<DaftMediaImage>? = ArrayList()

    @JvmField
    protected var `object`: String? = null

    @JvmField
    protected var state: String? = null

    /**
     * Nullable boxed values like this one go through writeValue/readValue so that null survives
     * the parcel.
     */
    @JvmField
    protected var replies: Int? = null
    private var adLevel: AdLevel? = null
    private var hitCode: Int? = null

    @JvmField
    protected var availableFrom: Long? = null
    private var endDate: Long = 0
    private var startDate: Long = 0
    private var agreedDate: Long = 0
    private var draftInternalId: Long = 0

    /**
     * Gson maps this field from the JSON key pc_id; the other SerializedName fields work the same
     * way.
     */
    @SerializedName("pc_id")
    private var postCodeId: Int? = null

    @SerializedName("c_id")
    @JvmField
    protected var countyId: Int? = null

    @JvmField
    protected var param: MutableList<String>? = null

    @SerializedName("price_changes")
    private var priceHistory: MutableList<PriceHistoryModel>? = null
    /**
     * Not read by any getter here, only written to and read from the parcel.
     */
    private var priceHistoryWithFirstListed: MutableList<PriceHistoryModel>? = null
    private var propertyType: String? = null
    private var fullAddress: String? = null
    private var currencySymbol: String? = null
    private var partner: String? = null

    @JvmField
    protected var contactName: String? = null

    @SerializedName("phoneinfo")
    private var phoneInfo: String? = null
    private var mainEmail: String? = null
    private var replyEmail: String? = null

    @JvmField
    protected var phone1: String? = null

    @JvmField
    protected var phone2: String? = null
    private var callTrackingNumber: String? = null

    @JvmField
    protected var streetName: String? = null
    private var postCode: String? = null

    @JvmField
    protected var message: String? = null

    @SerializedName("pt_id")
    private var propertyTypeId: Int? = null

    private var daftUrl: String? = null

    @JvmField
    protected var description: String? = null

    @SerializedName("a_id")
    private var areaId: Int? = null

    @JvmField
    protected var area: String? = null

    @JvmField
    protected var county: String? = null

    @SerializedName("agent_name")
    private var agentName: String? = null

    /**
     * 0 means no agent; hasAgent depends on it.
     */
    @SerializedName("agent_id")
    @JvmField
    protected var agentId = 0

    private var agent: Agent? = null

    @JvmField
    protected var stats: Stats? = null

    @SerializedName("archive_date")
    private var archiveDate: Long = 0

    @SerializedName("payment_pending")
    private var paymentPending = false

    private var agentBranding: AgentBrandingModel? = null

    /**
     * Always returns an empty string.
     */
    override fun getCity(): String {
        return ""
    }

    /**
     * Plain equality on two nullable strings, so two null values count as equal; buildFullAddress
     * only calls this once the postcode is known not to be blank.
     */
    private fun postCodeEqualsArea(): Boolean {
        return getPostCode() == getArea()
    }

    /**
     * Tests only the numeric id, not whether an Agent object was set.
     */
    override fun hasAgent(): Boolean {
        return agentId != 0
    }

    /**
     * Always 0 here.
     */
    override fun getSearchResultsAdModelType(): Int {
        return 0
    }

    override fun getDistance(): Double? {
        return null
    }

    /**
     * Same value as getStartDate, so it shares that cache.
     */
    override fun getListingDate(): Date? = getStartDate()

    fun hasAvailableDate(): Boolean {
        return availableFrom != null
    }

    /**
     * StringUtils.equals is null-safe, so a null state gives false; only the exact lowercase
     * values inactive and paused count.
     */
    override fun isGone(): Boolean {
        val state = getState()
        return StringUtils.equals(state, "inactive") || StringUtils.equals(state, "paused")
    }

    override fun isAgreed(): Boolean {
        return StringUtils.equals(getState(), "agreed")
    }

    /**
     * Fills the image list from media the first time, either by copying into a new list when the
     * field is null or by adding into it when it is empty; once it holds items, later changes to
     * media no longer show up here.
     */
    override fun getDaftMedia(): List<DaftMediaImage>? {
        val daftMediaImages = this.daftMediaImages
        if (daftMediaImages == null) {
            // The copy takes MDMediaModel items as DaftMediaImage items.
            this.daftMediaImages = ArrayList<DaftMediaImage>(media!!)
        } else if (daftMediaImages.isEmpty()) {
            daftMediaImages.addAll(media!!)
        }
        return this.daftMediaImages
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    fun getEndDate(): Long? = endDate

    override fun getCurrencySymbol(): String? {
        // Computed once and kept, even if the county changes afterwards; a blank or null county
        // gives euro.
        if (currencySymbol == null) {
            val county: String? = getCounty()
            // Northern Ireland counties are priced in pounds, everything else in euro
            currencySymbol = if (StringUtils.isNotBlank(county) && (
                county.equals(
                    "Co. Antrim",
                    true
                ) ||
                    county.equals("Co. Armagh", true) ||
                    county.equals("Co. Derry", true) ||
                    county.equals("Co. Londonderry", true) ||
                    county.equals("Co. Down", true) ||
                    county.equals("Co. Fermanagh", true) ||
                    county.equals("Co. Tyrone", true) ||
                    county.equals("Belfast City", true)
                )
            ) {
                "£"
            } else {
                "€"
            }
        }
        return currencySymbol
    }

    /**
     * A null or non-positive id is replaced by defaultPropertyTypeId and stored; with the base
     * default of 0 this returns 0, not null.
     */
    fun getPropertyTypeId(): Int? {
        if (propertyTypeId == null || propertyTypeId!! <= 0) {
            propertyTypeId = defaultPropertyTypeId
        }
        return propertyTypeId
    }

    override fun getPropertyType(): String? {
        // Derives the property type name from the ad type and the property type id
        if (StringUtils.isBlank(propertyType) && getPropertyTypeId() != null) {
            // The ad type identifier chooses the lookup table, and the same id means different
            // things in each table: ad type 1 with id 2 gives "apartment", while ad type 2 with id
            // 2 gives "house".
            val type: AdType = adType
            val pt = getPropertyTypeId()
            // Any pair not listed gives null; since the result is blank, the lookup runs again on
            // the next call.
            propertyType = when (type.adTypeIdentifier) {
                1, 7, 9 -> {
                    when (pt) {
                        1 -> "house"
                        2 -> "apartment"
                        3 -> "duplex"
                        4 -> "bungalow"
                        5 -> "site"
                        6 -> "studio"
                        else -> null
                    }
                }
                // Ad type 5 has the largest table, ids 1 to 11.
                5 -> {
                    when (pt) {
                        1 -> "office"
                        2 -> "retail"
                        3 -> "share"
                        4 -> "industrial"
                        5 -> "commercial_site"
                        6 -> "agricultural_site"
                        7 -> "restaurant_bar"
                        8 -> "industrial_site"
                        9 -> "development_land"
                        10 -> "investment_property"
                        11 -> "serviced_office"
                        else -> null
                    }
                }
                // Ad type 4 only tells sale from rental by id 1 or 2.
                4 -> when (pt) {
                    1 -> "sale"
                    2 -> "rental"
                    else -> null
                }
                // Ad types 2 and 8 share one table; 3 and 6 each have their own.
                2, 8 -> when (pt) {
                    1 -> "apartment"
                    2 -> "house"
                    3 -> "studio"
                    4 -> "flat"
                    else -> null
                }
                3 -> when (pt) {
                    1 -> "apartment"
                    2 -> "house"
                    3 -> "flat"
                    else -> null
                }
                6 -> when (pt) {
                    1 -> "apartment"
                    2 -> "house"
                    3 -> "serviced"
                    4 -> "holidayhome"
                    else -> null
                }
                else -> null
            }
        }
        return propertyType
    }

    override fun getStartDate(): Date? {
        // Converted once through the toDate extension; later changes to startDate are not picked
        // up.
        if (startDateAsDate == null) {
            startDateAsDate = startDate.toDate()
        }
        return startDateAsDate
    }

    override fun getFullAddress(): String? {
        // A blank result is not cached in effect, so an ad with no address parts rebuilds it on
        // every call.
        if (StringUtils.isBlank(fullAddress)) {
            fullAddress = buildFullAddress()
        }
        return fullAddress
    }

    /**
     * Open so subclasses can change how the address is built; the base version starts from an
     * empty builder.
     */
    open fun buildFullAddress(): String {
        return buildFullAddress(StringBuilder())
    }

    /**
     * Appends street, then area, then either the postcode or the county, never both. Example:
     * street "Main St", area "Dublin 4", postcode "Dublin 4", county "Co. Dublin" gives "Main St,
     * Dublin 4, Co. Dublin", because the postcode repeats the area and the county is not yet in
     * the text. With postcode "D04" instead it gives "Main St, Dublin 4, D04".
     */
    fun buildFullAddress(builder: StringBuilder): String {
        if (hasStreetName()) addStreetName(builder)
        if (hasArea()) addArea(builder)
        if (hasPostcode()) {
            // The contains check runs only after hasCounty is true, so getCounty is non-null
            // there; a county already in the text is not added again, and the postcode is shown
            // instead.
            if (!postCodeEqualsArea() || !hasCounty() || builder.toString().contains(getCounty()!!)) {
                addPostCode(builder)
            } else {
                addCounty(builder)
            }
        } else if (hasCounty()) {
            // With no postcode, a non-blank county is the last part.
            addCounty(builder)
        }
        return builder.toString()
    }

    private fun hasStreetName(): Boolean {
        return StringUtils.isNotBlank(getStreetName())
    }

    private fun hasArea(): Boolean {
        return StringUtils.isNotBlank(getArea())
    }

    private fun hasPostcode(): Boolean {
        return StringUtils.isNotBlank(getPostCode())
    }

    private fun hasCounty(): Boolean {
        return StringUtils.isNotBlank(getCounty())
    }

    private fun addStreetName(builder: StringBuilder) {
        // Adds the separator only when the caller passed a builder that already has text.
        if (builder.isNotEmpty()) {
            addComma(builder)
            builder.append(" ")
        }
        builder.append(getStreetName())
    }

    private fun addArea(builder: StringBuilder) {
        // Unlike addStreetName, this always adds the space, even when the builder was empty.
        addComma(builder)
        builder.append(" ")
        builder.append(getArea())
    }

    private fun addPostCode(builder: StringBuilder) {
        addComma(builder)
        builder.append(" ")
        builder.append(getPostCode())
    }

    private fun addCounty(builder: StringBuilder) {
        addComma(builder)
        builder.append(" ")
        builder.append(getCounty())
    }

    /**
     * Looks only at the last character, so a part that already ends in a comma, like "Apt 3,", is
     * followed by " Dublin 4" without a second comma.
     */
    private fun addComma(builder: StringBuilder) {
        if (builder.isNotEmpty()) {
            if (!builder.substring(builder.length - 1, builder.length).contains(",")) {
                builder.append(",")
            }
        }
    }

    /**
     * Only the street name; the combined form comes from getFullAddress.
     */
    override fun getAddress(): String? {
        return getStreetName()
    }

    override fun getAgencyName(): String? {
        return agentName
    }

    override fun getAgent(): Agent? {
        return agent
    }

    override fun setAgent(agent: Agent?) {
        this.agent = agent
    }

    override fun getAgentBranding(): AgentBrandingModel? {
        return agentBranding
    }

    override fun getAgentId(): Int {
        return agentId
    }

    fun getArchiveDate(): Long {
        return archiveDate
    }

    override fun getArea(): String? {
        return area
    }

    fun setArea(area: String?) {
        this.area = area
    }

    fun getAreaId(): Int? {
        return areaId
    }

    override fun getCallTrackingNumber(): String? {
        return callTrackingNumber
    }

    override fun getContactName(): String? {
        return contactName
    }

    override fun getCounty(): String? {
        return county
    }

    fun setCounty(county: String?) {
        this.county = county
    }

    override fun getDaftUrl(): String? {
        return daftUrl
    }

    override fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getFacilitiesNames(): List<String>? {
        return facilitiesNames
    }

    override fun getLatitude(): Double {
        return latitude
    }

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    override fun getLongitude(): Double {
        return longitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    override fun getMainEmail(): String? {
        return mainEmail
    }

    fun setMainEmail(mainEmail: String?) {
        this.mainEmail = mainEmail
    }

    /**
     * Stores the new empty list in the field, so items a caller adds to the result stay on the ad.
     */
    fun getMedia(): MutableList<MDMediaModel> {
        if (media == null) {
            media = ArrayList()
        }
        return media!!
    }

    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun getObject(): String? {
        return `object`
    }

    fun setObject(`object`: String?) {
        this.`object` = `object`
    }

    fun getParam(): List<String>? {
        return param
    }

    override fun getPartner(): String? {
        return partner
    }

    override fun setPartner(partner: String?) {
        this.partner = partner
    }

    fun getPaymentPending(): Boolean {
        return paymentPending
    }

    override fun getPhone1(): String? {
        return phone1
    }

    fun setPhone1(phone1: String?) {
        this.phone1 = phone1
    }

    override fun getPhone2(): String? {
        return phone2
    }

    override fun getPhoneInfo(): String? {
        return phoneInfo
    }

    override fun getPostCode(): String? {
        return postCode
    }

    override fun getReplyEmail(): String? {
        return replyEmail
    }

    fun getState(): String? {
        return state
    }

    fun setState(state: String?) {
        this.state = state
    }

    fun getStats(): Stats? {
        return stats
    }

    fun setStats(stats: Stats?) {
        this.stats = stats
    }

    open fun getStreetName(): String? {
        return streetName
    }

    open fun setStreetName(streetName: String?) {
        this.streetName = streetName
    }

    /**
     * Goes through getMedia, so a null media list counts as 0 photos.
     */
    override fun getNumberOfPhotos(): Int {
        return getMedia().size
    }

    /**
     * A null history is returned as an empty list.
     */
    override fun getPriceHistory(): List<PriceHistoryModel> {
        return priceHistory.orEmpty()
    }

    /**
     * No photos gives an empty string rather than null; otherwise the URL comes from the first
     * media item.
     */
    override fun getThumbnailUrl(): String? {
        return if (numberOfPhotos == 0) {
            ""
        } else {
            getMedia()[0].getImageUrl(0)
        }
    }

    /**
     * Both coordinates must be non-zero.
     */
    override fun hasLatLng(): Boolean {
        return latitude != 0.0 && longitude != 0.0
    }

    /**
     * These four checks each test a single ad type identifier; identifier 8, which shares a
     * property-type table with 2, does not count as rental here.
     */
    override fun isNewDevelopmentAd(): Boolean {
        return adType.isAdType(9)
    }

    override fun isParkingAd(): Boolean {
        return adType.isAdType(4)
    }

    override fun isRentalAd(): Boolean {
        return adType.isAdType(2)
    }

    override fun isSaleAd(): Boolean {
        return adType.isAdType(1)
    }

    /**
     * Fallback used by getPropertyTypeId; subclasses override it to give their own default.
     */
    open val defaultPropertyTypeId: Int
        get() = 0

    /**
     * Shows the class and the area id.
     */
    override fun toString(): String {
        return this.javaClass.toString() + " id:" + getAreaId()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Caches (propertyType, fullAddress, currencySymbol and the start Date) are written along with
     * the raw fields, so the restored copy skips recomputing them; any field added here needs a
     * matching read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(`object`)
        parcel.writeString(state)
        parcel.writeValue(replies)
        parcel.writeString(daftUrl)
        // The reader indexes AdLevel.values() with this ordinal, so both sides rely on the same
        // enum order; -1 stands for null.
        parcel.writeInt(if (adLevel == null) -1 else adLevel!!.ordinal)
        parcel.writeStringList(upgradeTags)
        parcel.writeDouble(adLevelPrice)
        // Booleans go as one byte, 1 or 0, and are read back as "not 0".
        parcel.writeByte((if (enhancedAd) 1 else 0).toByte())
        parcel.writeValue(propertyTypeId)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeValue(hitCode)
        parcel.writeString(description)
        parcel.writeValue(availableFrom)
        parcel.writeString(contactName)
        parcel.writeString(phoneInfo)
        parcel.writeString(mainEmail)
        parcel.writeString(replyEmail)
        parcel.writeString(phone1)
        parcel.writeString(phone2)
        parcel.writeString(callTrackingNumber)
        parcel.writeLong(endDate)
        parcel.writeLong(startDate)
        parcel.writeLong(agreedDate)
        parcel.writeStringList(facilitiesNames)
        parcel.writeStringList(tagsNames)
        parcel.writeString(streetName)
        parcel.writeString(postCode)
        parcel.writeValue(postCodeId)
        parcel.writeValue(countyId)
        parcel.writeValue(areaId)
        parcel.writeString(area)
        parcel.writeString(county)
        // writeTypedList accepts a null list and the reader gets null back.
        parcel.writeTypedList(media)
        parcel.writeString(message)
        parcel.writeLong(draftInternalId)
        parcel.writeStringList(param)
        parcel.writeTypedList(priceHistory)
        parcel.writeTypedList(priceHistoryWithFirstListed)
        // -1 marks an unset cache, and the reader turns it back into null.
        parcel.writeLong(if (startDateAsDate != null) startDateAsDate!!.time else -1)
        parcel.writeString(propertyType)
        parcel.writeString(fullAddress)
        parcel.writeString(currencySymbol)
        parcel.writeString(agentName)
        parcel.writeInt(agentId)
        // Flags 0, with the matching read using the Agent class loader.
        parcel.writeParcelable(agent, 0)
        parcel.writeLong(archiveDate)
        parcel.writeByte((if (paymentPending) 1 else 0).toByte())
        parcel.writeByte((if (isDraft) 1 else 0).toByte())
        parcel.writeString(partner)
        parcel.writeParcelable(agentBranding, 0)
    }

    /**
     * Reads every value in exactly the order writeToParcel wrote it; a read of the wrong type or
     * out of order shifts every field after it.
     */
    constructor(parcel: Parcel) {
        `object` = parcel.readString()
        state = parcel.readString()
        // Boxed reads are cast back to the nullable type, so a written null comes back as null.
        replies = parcel.readValue(Int::class.java.classLoader) as Int?
        daftUrl = parcel.readString()
        val tmpAdLevel: Int = parcel.readInt()
        // Rebuilds the enum from its ordinal, with -1 giving null.
        adLevel = if (tmpAdLevel == -1) null else AdLevel.values()[tmpAdLevel]
        upgradeTags = parcel.createStringArrayList()
        adLevelPrice = parcel.readDouble()
        enhancedAd = parcel.readByte().toInt() != 0
        propertyTypeId = parcel.readValue(Int::class.java.classLoader) as Int?
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
        hitCode = parcel.readValue(Int::class.java.classLoader) as Int?
        description = parcel.readString()
        availableFrom = parcel.readValue(Long::class.java.classLoader) as Long?
        contactName = parcel.readString()
        phoneInfo = parcel.readString()
        mainEmail = parcel.readString()
        replyEmail = parcel.readString()
        phone1 = parcel.readString()
        phone2 = parcel.readString()
        callTrackingNumber = parcel.readString()
        endDate = parcel.readLong()
        startDate = parcel.readLong()
        agreedDate = parcel.readLong()
        facilitiesNames = parcel.createStringArrayList()
        tagsNames = parcel.createStringArrayList()
        streetName = parcel.readString()
        postCode = parcel.readString()
        postCodeId = parcel.readValue(Int::class.java.classLoader) as Int?
        countyId = parcel.readValue(Int::class.java.classLoader) as Int?
        areaId = parcel.readValue(Int::class.java.classLoader) as Int?
        area = parcel.readString()
        county = parcel.readString()
        // Needs MDMediaModel.CREATOR; a null list written earlier comes back as null here.
        media = parcel.createTypedArrayList(MDMediaModel.CREATOR)
        message = parcel.readString()
        draftInternalId = parcel.readLong()
        param = parcel.createStringArrayList()
        priceHistory = parcel.createTypedArrayList(PriceHistoryModel.CREATOR)
        priceHistoryWithFirstListed = parcel.createTypedArrayList(PriceHistoryModel.CREATOR)
        val tmpDate: Long = parcel.readLong()
        // Restores the start Date cache, so getStartDate does not convert again.
        startDateAsDate = if (tmpDate != -1L) Date(tmpDate) else null
        propertyType = parcel.readString()
        fullAddress = parcel.readString()
        currencySymbol = parcel.readString()
        agentName = parcel.readString()
        agentId = parcel.readInt()
        agent = parcel.readParcelable(
            Agent::class.java.classLoader
        )
        archiveDate = parcel.readLong()
        paymentPending = parcel.readByte().toInt() != 0
        // isDraft has no getter in this class and is only carried through the parcel.
        isDraft = parcel.readByte().toInt() != 0
        partner = parcel.readString()
        agentBranding = parcel.readParcelable(
            AgentBrandingModel::class.java.classLoader
        )
    }

    /**
     * Each subclass decides where the ad id is stored.
     */
    abstract fun setAdId(adId: Int?)
}
