/*
 * Models one property ad from a search result, filled in by Moshi from JSON. Constructor
 * parameters without val or var go straight to BaseAd, and the declared val and var properties
 * hold the data specific to this listing. The toString override joins these properties into one
 * debug string.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.PageBranding
import com.tornemex.ie.network.models.ad.BaseAd
import com.tornemex.ie.network.models.ad.media.Media
import com.tornemex.ie.network.network.deserializers.DateFromLong
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
open class DaftSearchAd(
        id: Int,
        title: String = "",
        price: String = "",
        abbreviatedPrice: String = "",
        sections: List<String>?,
        saleType: List<String>? = emptyList(),
        featuredLevel: String = "",
        label: String = "",
        @DateFromLong publishDate: Date? = Date(),
        val media: Media?,
        val seller: Seller,
        val priceHistory: List<PriceHistory>? = emptyList(),
        val ber: Ber?,
        val sticker: String? = "",
        val floorArea: FloorArea?,
        val propertySize : String?,
        val openViewings: OpenViewingsOverview?,
        @Json(name = "numBedrooms") val numberOfBedrooms: String?,
        @Json(name = "numBathrooms") val numberOfBathrooms: String?,
        val bathroomType: String?,
        val propertyType: String = "",
        val propertyTypeExtraInfo: String?,
        var daftShortcode: Int?,
        var newHome: NewHome?,
        var prs: PRS?,
        var point: Point?,
        var distanceFrom: String?,
        var pageBranding: PageBranding?,
        var state: String?,
        var savedAd: Boolean?,
        @Json(name = "premierPartner") var isPremierPartner: Boolean?,
        var offers: Offers?
) : BaseAd(id, title, price, abbreviatedPrice, sections, saleType, featuredLevel, label, publishDate) {

    /**
     * Prints the properties declared here first and ends with BaseAd's own toString for the
     * inherited fields.
     */
    override fun toString(): String {
        return "DaftSearchAd(media=$media, " +
                "seller=$seller, priceHistory=$priceHistory, " +
                "ber=$ber, sticker=$sticker, floorArea=$floorArea, " +
                "openViewings=$openViewings, " +
                "numberOfBedrooms='$numberOfBedrooms', " +
                "numberOfBathrooms='$numberOfBathrooms', " +
                "propertyType='$propertyType', " +
                "bathroom type ='$bathroomType' " +
                ", propertyTypeExtraInfo='$propertyTypeExtraInfo' " +
                "daftShortCode='$daftShortcode', newHome ='$newHome', " +
                "prs = '$prs`point='$point', distanceFrom='$distanceFrom', " +
                "pageBranding='$pageBranding', state = '$state', savedAd='$savedAd', " +
                "offers='$offers') ${super.toString()}"
    }
}
