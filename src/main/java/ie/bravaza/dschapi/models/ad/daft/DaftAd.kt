package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass
import com.tornemex.ie.network.models.ad.daft.Ber
import com.tornemex.ie.network.models.ad.daft.PRS
import ie.bravaza.dschapi.models.PageBranding
import ie.bravaza.dschapi.models.ad.media.Media
import ie.bravaza.dschapi.network.deserializers.DateFromLong
import java.util.Date

/**
 * Daft ad that contains all information of instance [DaftSearchAd] with additional ad detail data.
 * The description, facilities, features, property overview, tax designation, last update date, selling type, seo friendly path, category and auction info is present.
 * @property description description, a summary of the ad.
 * @property lastUpdateDate Last update date
 * @property sellingType Selling type of the ad
 * @property seoFriendlyPath Route to access the ad
 * @property category Category of the ad
 * @property facilities List of the ad facilities
 * @property features List of the ad features
 * @property propertyOverview Overview items describing different aspects of the ad
 * @property taxDesignation The tax designation
 * @property auctionInfo Auction information present if it's an auction
 */
@JsonClass(generateAdapter = true)
open class DaftAd(
        id: Int,
        title: String = "",
        price: String = "",
        abbreviatedPrice: String = "",
        tags: List<String>?,
        badges: List<String>?,
        featuredLevel: String = "",
        label: String = "",
        @DateFromLong date: Date?,
        media: Media?,
        seller: Seller,
        priceHistory: List<PriceHistory>?,
        ber: Ber?,
        berNumber: String?,
        floorArea: FloorArea?,
        areaUnit: String?,
        openViewingsOverview: OpenViewingsOverview?,
        overviewTitle: String?,
        overviewSubtitle: String?,
        overviewFooter: String?,
        propertyType: String,
        propertySubtype: String?,
        newHome: NewHome?,
        prs: PRS?,
        rank: Int?,
        point: Point?,
        pointLabel: String?,
        branding: PageBranding?,
        val description: String,
        var lastUpdateDate: String?,
        var sellingType: String?,
        var seoFriendlyPath: String?,
        var category: String?,
        var facilities: List<Facility?>?,
        var features: List<String?>?,
        var propertyOverview: List<OverviewItem?>?,
        var taxDesignation: String?,
        var auctionInfo: AuctionInfo?,
        auctionNote: String?,
        isNew: Boolean?,
        isSold: Boolean?,
        offers: Offers?,
) : DaftSearchAd(
        id, title,
        price,
        abbreviatedPrice,
        tags,
        badges,
        featuredLevel,
        label,
        date,
        media,
        seller,
        priceHistory,
        ber,
        berNumber,
        floorArea,
        areaUnit,
        openViewingsOverview,
        overviewTitle,
        overviewSubtitle,
        overviewFooter,
        propertyType,
        propertySubtype,
        rank,
        newHome,
        prs,
        point,
        pointLabel,
        branding,
        auctionNote,
        isNew,
        isSold,
        offers
) {


    // Of the properties this class adds, only description is printed; lastUpdateDate, sellingType,
    // facilities, features, auctionInfo and the others are left out, so two ads that differ only
    // in those fields print the same text. Add any field that needs to appear in logs here.
    override fun toString(): String {
        // The description is wrapped in single quotes, and the parent's own text follows after one
        // space. For example, a description of "Bright flat" yields "DaftAd(description='Bright
        // flat') " followed by whatever DaftSearchAd.toString() returns. Quotes inside the
        // description are printed as they are.
        return "DaftAd(description='$description') ${super.toString()}"
    }
}
