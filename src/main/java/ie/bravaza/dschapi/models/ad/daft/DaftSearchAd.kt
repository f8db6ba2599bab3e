/*
 * Models one property ad from a search result as a Moshi-parsed class. The generated adapter
 * builds it through the constructor, which passes the shared ad fields on to BaseAd and keeps
 * property details such as seller, BER, floor area and room counts here. Fields declared var can
 * be changed after parsing.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tornemex.ie.network.models.ad.daft.Ber
import com.tornemex.ie.network.models.ad.daft.PRS
import ie.bravaza.dschapi.models.PageBranding
import ie.bravaza.dschapi.models.ad.BaseAd
import ie.bravaza.dschapi.models.ad.media.Media
import ie.bravaza.dschapi.network.deserializers.DateFromLong
import java.util.Date

/**
 * Moshi generates the adapter. The JSON keys numBedrooms, numBathrooms and premierPartner map to
 * the renamed properties. A key missing from the JSON takes the constructor default, so an absent
 * propertyType becomes an empty string, while an absent non-null seller makes parsing fail.
 */
@JsonClass(generateAdapter = true)
open class DaftSearchAd(
    id: Int,
    title: String = "",
    price: String = "",
    abbreviatedPrice: String = "",
    images: List<String>?,
    tags: List<String>? = emptyList(),
    featuredLevel: String = "",
    label: String = "",
    @DateFromLong date: Date? = Date(),
    val media: Media?,
    val seller: Seller,
    val priceHistory: List<PriceHistory>? = emptyList(),
    val ber: Ber?,
    val sticker: String? = "",
    val floorArea: FloorArea?,
    val propertySize: String?,
    val openViewings: OpenViewingsOverview?,
    @Json(name = "numBedrooms")
    val numberOfBedrooms: String?,
    @Json(name = "numBathrooms")
    val numberOfBathrooms: String?,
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
    @Json(name = "premierPartner")
    var isPremierPartner: Boolean?,
    var offers: Offers?
) : BaseAd(
    id,
    title,
    price,
    abbreviatedPrice,
    images,
    tags,
    featuredLevel,
    label,
    date
) {

    /**
     * Lists this class's own fields first, with nullable ones printing as null. It then appends
     * BaseAd's string, so the shared fields come at the end.
     */
    override fun toString(): String {
        return "DaftSearchAd(media=$media," +
                " seller=$seller," +
                " priceHistory=$priceHistory," +
                " ber=$ber," +
                " sticker=$sticker," +
                " floorArea=$floorArea," +
                " openViewings=$openViewings," +
                " numberOfBedrooms='$numberOfBedrooms'," +
                " numberOfBathrooms='$numberOfBathrooms'," +
                " propertyType='$propertyType'," +
                " bathroom type ='$bathroomType'" +
                " , propertyTypeExtraInfo='$propertyTypeExtraInfo'" +
                " daftShortCode='$daftShortcode'," +
                " newHome ='$newHome'," +
                " prs = '$prs'" +
                "`point='$point'," +
                " distanceFrom='$distanceFrom'," +
                " pageBranding='$pageBranding'," +
                " state = '$state'," +
                " savedAd='$savedAd'," +
                " offers='$offers')" +
                " ${super.toString()}"
    }
}
