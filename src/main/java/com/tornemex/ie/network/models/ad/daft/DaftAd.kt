/*
 * Models a full ad. It passes most of its constructor arguments up to DaftSearchAd and keeps ten
 * more as its own properties, such as description, facilities, taxDesignation and auctionInfo.
 * Only description is read-only; the other nine can be reassigned after construction. toString
 * joins the local description with the text of the base class.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.PageBranding
import com.tornemex.ie.network.models.ad.media.Media
import com.tornemex.ie.network.network.deserializers.DateFromLong
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * title, price, abbreviatedPrice, featuredLevel and label default to an empty string when a caller
 * omits them. Every other parameter has no default and must be passed.
 */
@JsonClass(generateAdapter = true)
open class DaftAd(
    id: Int,
    title: String = "",
    price: String = "",
    abbreviatedPrice: String = "",
    sections: List<String>?,
    saleType: List<String>?,
    featuredLevel: String = "",
    label: String = "",
    @DateFromLong
    publishDate: Date?,
    media: Media?,
    seller: Seller,
    priceHistory: List<PriceHistory>?,
    ber: Ber?,
    sticker: String?,
    floorArea: FloorArea?,
    propertySize: String?,
    openViewings: OpenViewingsOverview?,
    numberOfBedrooms: String?,
    numberOfBathrooms: String?,
    bathroomType: String?,
    propertyType: String,
    propertyTypeExtraInfo: String?,
    newHome: NewHome?,
    prs: PRS?,
    daftShortcode: Int?,
    point: Point?,
    distanceFrom: String?,
    pageBranding: PageBranding?,
    description: String,
    lastUpdateDate: String?,
    sellingType: String?,
    seoFriendlyPath: String?,
    category: String?,
    facilities: List<Facility>?,
    features: List<String>?,
    propertyOverview: List<OverviewItem>?,
    taxDesignation: String?,
    auctionInfo: AuctionInfo?,
    state: String?,
    savedAd: Boolean?,
    isPremierPartner: Boolean?,
    offers: Offers?,
) : DaftSearchAd(
    id = id,
    title = title,
    price = price,
    abbreviatedPrice = abbreviatedPrice,
    sections = sections,
    saleType = saleType,
    featuredLevel = featuredLevel,
    label = label,
    publishDate = publishDate,
    media = media,
    seller = seller,
    priceHistory = priceHistory,
    ber = ber,
    sticker = sticker,
    floorArea = floorArea,
    propertySize = propertySize,
    openViewings = openViewings,
    numberOfBedrooms = numberOfBedrooms,
    numberOfBathrooms = numberOfBathrooms,
    bathroomType = bathroomType,
    propertyType = propertyType,
    propertyTypeExtraInfo = propertyTypeExtraInfo,
    daftShortcode = daftShortcode,
    newHome = newHome,
    prs = prs,
    point = point,
    distanceFrom = distanceFrom,
    pageBranding = pageBranding,
    state = state,
    savedAd = savedAd,
    isPremierPartner = isPremierPartner,
    offers = offers
) {
    // Unlike every other property declared in this class, this one is non-null, so a description
    // must always be supplied.
    val description: String = description

    // This and the eight properties below are var and nullable, so code holding a DaftAd can
    // replace or clear them later.
    var lastUpdateDate: String? = lastUpdateDate

    var sellingType: String? = sellingType

    var seoFriendlyPath: String? = seoFriendlyPath

    var category: String? = category

    var facilities: List<Facility>? = facilities

    var features: List<String>? = features

    var propertyOverview: List<OverviewItem>? = propertyOverview

    var taxDesignation: String? = taxDesignation

    var auctionInfo: AuctionInfo? = auctionInfo

    /**
     * @return The description followed by the base ad's string representation.
     */
    override fun toString(): String {
        // Example: the description Bright flat gives DaftAd(description='Bright flat'), then a
        // space, then the DaftSearchAd text.
        val sb = StringBuilder()
        sb.append("DaftAd(description='")
            .append(description)
            .append("') ")
            .append(super.toString())

        return sb.toString()
    }
}
