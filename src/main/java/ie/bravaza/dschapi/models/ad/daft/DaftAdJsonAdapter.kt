/*
 * Converts DaftAd objects to and from JSON with Moshi, matching each known property name by its
 * index in a fixed options table and handing each value to a per-type adapter obtained once from
 * the Moshi instance in the constructor. Reading fills one nullable local per property, rejects
 * explicit nulls for properties declared non-null, and requires id, seller, propertyType and
 * description. It then builds DaftAd twice so that properties absent from the JSON take the
 * constructor's defaults. Writing emits every property in the table's order with the same
 * adapters. The publishDate adapter finds its DateFromLong qualifier by reflecting on its own
 * field by name, so that field's name and the string passed to getFieldJsonQualifierAnnotations
 * must stay equal.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tornemex.ie.network.models.ad.daft.Ber
import com.tornemex.ie.network.models.ad.daft.PRS
import ie.bravaza.dschapi.models.PageBranding
import ie.bravaza.dschapi.models.ad.media.Media
import ie.bravaza.dschapi.network.deserializers.DateFromLong
import java.util.Date

/**
 * Its only fields are adapters resolved once in the constructor, so one instance can serve many
 * reads and writes. The Moshi passed in must be able to supply an adapter for every nested type
 * below, or construction throws.
 */
class DaftAdJsonAdapter(moshi: Moshi) : JsonAdapter<DaftAd>() {

    companion object {
        /**
         * Options pre-encodes these names so selectName can match a key against the table without
         * building a String. Each name's position is the number fromJson switches on, so a new
         * property must be appended here and given a branch with that index; for example, offers
         * is entry 41, the last one.
         */
        private val NAMES: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "abbreviatedPrice", "sections", "saleType", "featuredLevel", "label", "publishDate", "media", "seller", "priceHistory", "ber", "sticker", "floorArea", "propertySize", "openViewings", "numBedrooms", "numBathrooms", "bathroomType", "propertyType", "propertyTypeExtraInfo", "newHome", "prs", "daftShortcode", "point", "distanceFrom", "pageBranding", "description", "lastUpdateDate", "sellingType", "seoFriendlyPath", "category", "facilities", "features", "propertyOverview", "taxDesignation", "auctionInfo", "state", "savedAd", "premierPartner", "offers")
    }

    /**
     * Each adapter serves every property of its type; for example, stringAdapter reads title,
     * price, abbreviatedPrice, featuredLevel, label, propertyType and description although it is
     * labelled "title". The primitive Int type gets Moshi's int adapter, which does not turn a
     * JSON null into a Kotlin null, so a null id fails inside that adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by sections, saleType and features; a list of any other element type needs its own
     * parameterized adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sections")

    // The qualifier set is read back from this field's own annotation.
    @field:DateFromLong
    private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            Types.getFieldJsonQualifierAnnotations(DaftAdJsonAdapter::class.java, "nullableDateAtDateFromLongAdapter"), "publishDate")

    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(), "media")

    private val sellerAdapter: JsonAdapter<Seller> = moshi.adapter(Seller::class.java, emptySet(), "seller")

    private val nullableListOfPriceHistoryAdapter: JsonAdapter<List<PriceHistory>?> = moshi.adapter<List<PriceHistory>?>(Types.newParameterizedType(List::class.java, PriceHistory::class.java), emptySet(), "priceHistory")

    private val nullableBerAdapter: JsonAdapter<Ber?> = moshi.adapter(Ber::class.java, emptySet(), "ber")

    /**
     * Shared by every optional string property, from sticker through state; it keeps a JSON null
     * as null instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sticker")

    private val nullableFloorAreaAdapter: JsonAdapter<FloorArea?> = moshi.adapter(FloorArea::class.java, emptySet(), "floorArea")

    private val nullableOpenViewingsOverviewAdapter: JsonAdapter<OpenViewingsOverview?> = moshi.adapter(OpenViewingsOverview::class.java, emptySet(), "openViewings")

    private val nullableNewHomeAdapter: JsonAdapter<NewHome?> = moshi.adapter(NewHome::class.java, emptySet(), "newHome")

    private val nullablePRSAdapter: JsonAdapter<PRS?> = moshi.adapter(PRS::class.java, emptySet(), "prs")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts null, unlike the intAdapter
     * used for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "daftShortcode")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java, emptySet(), "point")

    private val nullablePageBrandingAdapter: JsonAdapter<PageBranding?> = moshi.adapter(PageBranding::class.java, emptySet(), "pageBranding")

    private val nullableListOfFacilityAdapter: JsonAdapter<List<Facility>?> = moshi.adapter<List<Facility>?>(Types.newParameterizedType(List::class.java, Facility::class.java), emptySet(), "facilities")

    private val nullableListOfOverviewItemAdapter: JsonAdapter<List<OverviewItem>?> = moshi.adapter<List<OverviewItem>?>(Types.newParameterizedType(List::class.java, OverviewItem::class.java), emptySet(), "propertyOverview")

    private val nullableAuctionInfoAdapter: JsonAdapter<AuctionInfo?> = moshi.adapter(AuctionInfo::class.java, emptySet(), "auctionInfo")

    /**
     * Boxed Boolean for the same reason; savedAd and premierPartner both read through it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "savedAd")

    private val nullableOffersAdapter: JsonAdapter<Offers?> = moshi.adapter(Offers::class.java, emptySet(), "offers")

    /**
     * Identifies the adapter in Moshi's debug output; it has no effect on parsing or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DaftAd)"

    /**
     * Reads one JSON object into a DaftAd. Keys may come in any order and unknown keys are
     * ignored. A repeated key overwrites the earlier value, so the last occurrence wins. Throws
     * JsonDataException when a non-null property is given null or a required one is absent.
     */
    override fun fromJson(reader: JsonReader): DaftAd {
        // Every local starts null, meaning not seen. This is how the required checks after the
        // loop and the fallbacks in the final constructor call tell an absent key from a present
        // one.
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var abbreviatedPrice: String? = null
        var sections: List<String>? = null
        var saleType: List<String>? = null
        var featuredLevel: String? = null
        var label: String? = null
        var publishDate: Date? = null
        var media: Media? = null
        var seller: Seller? = null
        var priceHistory: List<PriceHistory>? = null
        var ber: Ber? = null
        var sticker: String? = null
        var floorArea: FloorArea? = null
        var propertySize: String? = null
        var openViewings: OpenViewingsOverview? = null
        var numBedrooms: String? = null
        var numBathrooms: String? = null
        var bathroomType: String? = null
        var propertyType: String? = null
        var propertyTypeExtraInfo: String? = null
        var newHome: NewHome? = null
        var prs: PRS? = null
        var daftShortcode: Int? = null
        var point: Point? = null
        var distanceFrom: String? = null
        var pageBranding: PageBranding? = null
        var description: String? = null
        var lastUpdateDate: String? = null
        var sellingType: String? = null
        var seoFriendlyPath: String? = null
        var category: String? = null
        var facilities: List<Facility>? = null
        var features: List<String>? = null
        var propertyOverview: List<OverviewItem>? = null
        var taxDesignation: String? = null
        var auctionInfo: AuctionInfo? = null
        var state: String? = null
        var savedAd: Boolean? = null
        var premierPartner: Boolean? = null
        var offers: Offers? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in NAMES, or -1 when the key is not in it.
            when (reader.selectName(NAMES)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                // Non-null properties fail on an explicit JSON null at once, and the message
                // carries the path of that value. For example, "title": null fails here, even
                // though a missing title key is accepted and later replaced by the default.
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> price = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                3 -> abbreviatedPrice = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'abbreviatedPrice' was null at ${reader.path}")
                // Nullable properties keep a JSON null as null, which afterwards behaves the same
                // as an absent key.
                4 -> sections = nullableListOfStringAdapter.fromJson(reader)
                5 -> saleType = nullableListOfStringAdapter.fromJson(reader)
                6 -> featuredLevel = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'featuredLevel' was null at ${reader.path}")
                7 -> label = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")
                // Read through the DateFromLong-qualified adapter, so the conversion is whatever
                // the adapter registered with Moshi for that qualifier does, not a plain Date
                // adapter.
                8 -> publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)
                9 -> media = nullableMediaAdapter.fromJson(reader)
                // seller is read as a full nested object by its own adapter; if the key is absent,
                // the check after the loop catches it.
                10 -> seller = sellerAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'seller' was null at ${reader.path}")
                11 -> priceHistory = nullableListOfPriceHistoryAdapter.fromJson(reader)
                12 -> ber = nullableBerAdapter.fromJson(reader)
                13 -> sticker = nullableStringAdapter.fromJson(reader)
                14 -> floorArea = nullableFloorAreaAdapter.fromJson(reader)
                15 -> propertySize = nullableStringAdapter.fromJson(reader)
                16 -> openViewings = nullableOpenViewingsOverviewAdapter.fromJson(reader)
                17 -> numBedrooms = nullableStringAdapter.fromJson(reader)
                18 -> numBathrooms = nullableStringAdapter.fromJson(reader)
                19 -> bathroomType = nullableStringAdapter.fromJson(reader)
                20 -> propertyType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'propertyType' was null at ${reader.path}")
                21 -> propertyTypeExtraInfo = nullableStringAdapter.fromJson(reader)
                22 -> newHome = nullableNewHomeAdapter.fromJson(reader)
                23 -> prs = nullablePRSAdapter.fromJson(reader)
                24 -> daftShortcode = nullableIntAdapter.fromJson(reader)
                25 -> point = nullablePointAdapter.fromJson(reader)
                26 -> distanceFrom = nullableStringAdapter.fromJson(reader)
                27 -> pageBranding = nullablePageBrandingAdapter.fromJson(reader)
                28 -> description = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'description' was null at ${reader.path}")
                29 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
                30 -> sellingType = nullableStringAdapter.fromJson(reader)
                31 -> seoFriendlyPath = nullableStringAdapter.fromJson(reader)
                32 -> category = nullableStringAdapter.fromJson(reader)
                33 -> facilities = nullableListOfFacilityAdapter.fromJson(reader)
                34 -> features = nullableListOfStringAdapter.fromJson(reader)
                35 -> propertyOverview = nullableListOfOverviewItemAdapter.fromJson(reader)
                36 -> taxDesignation = nullableStringAdapter.fromJson(reader)
                37 -> auctionInfo = nullableAuctionInfoAdapter.fromJson(reader)
                38 -> state = nullableStringAdapter.fromJson(reader)
                39 -> savedAd = nullableBooleanAdapter.fromJson(reader)
                40 -> premierPartner = nullableBooleanAdapter.fromJson(reader)
                41 -> offers = nullableOffersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName discards only the key. skipValue must follow to consume the whole
                    // value, including a nested object or array, or the next hasNext and
                    // selectName would treat that value as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so any reader.path used below points at the object itself,
        // not at one of its properties.
        reader.endObject()

        // Only these four have no default to fall back on, so a missing key fails. title, price,
        // abbreviatedPrice, featuredLevel and label must be non-null when present but may be left
        // out.
        if (id == null) throw JsonDataException("Required property 'id' missing at ${reader.path}")
        if (seller == null) throw JsonDataException("Required property 'seller' missing at ${reader.path}")
        if (propertyType == null) throw JsonDataException("Required property 'propertyType' missing at ${reader.path}")
        if (description == null) throw JsonDataException("Required property 'description' missing at ${reader.path}")

        // Built once with the constructor defaults so that absent values can fall back to them.
        val result = DaftAd(
                id = id,
                sections = sections,
                saleType = saleType,
                publishDate = publishDate,
                media = media,
                seller = seller,
                priceHistory = priceHistory,
                ber = ber,
                sticker = sticker,
                floorArea = floorArea,
                propertySize = propertySize,
                openViewings = openViewings,
                numberOfBedrooms = numBedrooms,
                numberOfBathrooms = numBathrooms,
                bathroomType = bathroomType,
                propertyType = propertyType,
                propertyTypeExtraInfo = propertyTypeExtraInfo,
                newHome = newHome,
                prs = prs,
                daftShortcode = daftShortcode,
                point = point,
                distanceFrom = distanceFrom,
                pageBranding = pageBranding,
                description = description,
                lastUpdateDate = lastUpdateDate,
                sellingType = sellingType,
                seoFriendlyPath = seoFriendlyPath,
                category = category,
                facilities = facilities,
                features = features,
                propertyOverview = propertyOverview,
                taxDesignation = taxDesignation,
                auctionInfo = auctionInfo,
                state = state,
                savedAd = savedAd,
                isPremierPartner = premierPartner,
                offers = offers)

        // The first instance exists only to supply fallbacks. title, price, abbreviatedPrice,
        // featuredLevel and label are left out of that call, so it holds the constructor defaults
        // for them. For example, with no "title" key, title stays null and result.title supplies
        // the default. Every other argument was passed to it as read, so for those the fallback
        // returns whatever the first instance holds for that same value.
        return DaftAd(
                id = id,
                title = title ?: result.title,
                price = price ?: result.price,
                abbreviatedPrice = abbreviatedPrice ?: result.abbreviatedPrice,
                sections = sections ?: result.sections,
                saleType = saleType ?: result.saleType,
                featuredLevel = featuredLevel ?: result.featuredLevel,
                label = label ?: result.label,
                publishDate = publishDate ?: result.publishDate,
                media = media ?: result.media,
                seller = seller,
                priceHistory = priceHistory ?: result.priceHistory,
                ber = ber ?: result.ber,
                sticker = sticker ?: result.sticker,
                floorArea = floorArea ?: result.floorArea,
                propertySize = propertySize ?: result.propertySize,
                openViewings = openViewings ?: result.openViewings,
                numberOfBedrooms = numBedrooms ?: result.numberOfBedrooms,
                numberOfBathrooms = numBathrooms ?: result.numberOfBathrooms,
                bathroomType = bathroomType ?: result.bathroomType,
                propertyType = propertyType,
                propertyTypeExtraInfo = propertyTypeExtraInfo ?: result.propertyTypeExtraInfo,
                newHome = newHome ?: result.newHome,
                prs = prs ?: result.prs,
                daftShortcode = daftShortcode ?: result.daftShortcode,
                point = point ?: result.point,
                distanceFrom = distanceFrom ?: result.distanceFrom,
                pageBranding = pageBranding ?: result.pageBranding,
                description = description,
                lastUpdateDate = lastUpdateDate ?: result.lastUpdateDate,
                sellingType = sellingType ?: result.sellingType,
                seoFriendlyPath = seoFriendlyPath ?: result.seoFriendlyPath,
                category = category ?: result.category,
                facilities = facilities ?: result.facilities,
                features = features ?: result.features,
                propertyOverview = propertyOverview ?: result.propertyOverview,
                taxDesignation = taxDesignation ?: result.taxDesignation,
                auctionInfo = auctionInfo ?: result.auctionInfo,
                state = state ?: result.state,
                savedAd = savedAd ?: result.savedAd,
                isPremierPartner = premierPartner ?: result.isPremierPartner,
                offers = offers ?: result.offers)
    }

    /**
     * Writes a non-null DaftAd as one JSON object. A null value throws, and callers that need null
     * support wrap the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: DaftAd?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the same order as NAMES, and every key is written, not only those that
        // differ from defaults. For a field that a nullable adapter writes as null, the writer's
        // serializeNulls setting decides whether the entry appears as null or is dropped.
        writer.beginObject()
        writer.name("id")
        // id is a non-null Int, so the primitive int adapter suffices here.
        intAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("price")
        stringAdapter.toJson(writer, value.price)

        writer.name("abbreviatedPrice")
        stringAdapter.toJson(writer, value.abbreviatedPrice)

        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, value.sections)

        writer.name("saleType")
        nullableListOfStringAdapter.toJson(writer, value.saleType)

        writer.name("featuredLevel")
        stringAdapter.toJson(writer, value.featuredLevel)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("publishDate")
        // Uses the same qualified adapter as reading, so that adapter decides the date's format in
        // both directions.
        nullableDateAtDateFromLongAdapter.toJson(writer, value.publishDate)

        writer.name("media")
        nullableMediaAdapter.toJson(writer, value.media)

        writer.name("seller")
        sellerAdapter.toJson(writer, value.seller)

        writer.name("priceHistory")
        nullableListOfPriceHistoryAdapter.toJson(writer, value.priceHistory)

        writer.name("ber")
        nullableBerAdapter.toJson(writer, value.ber)

        writer.name("sticker")
        nullableStringAdapter.toJson(writer, value.sticker)

        writer.name("floorArea")
        nullableFloorAreaAdapter.toJson(writer, value.floorArea)

        writer.name("propertySize")
        nullableStringAdapter.toJson(writer, value.propertySize)

        writer.name("openViewings")
        nullableOpenViewingsOverviewAdapter.toJson(writer, value.openViewings)

        // The Kotlin property numberOfBedrooms is written under the key numBedrooms, which
        // fromJson reads at index 17. Renaming either side breaks the round trip; the same holds
        // for numberOfBathrooms and numBathrooms.
        writer.name("numBedrooms")
        nullableStringAdapter.toJson(writer, value.numberOfBedrooms)

        writer.name("numBathrooms")
        nullableStringAdapter.toJson(writer, value.numberOfBathrooms)

        writer.name("bathroomType")
        nullableStringAdapter.toJson(writer, value.bathroomType)

        writer.name("propertyType")
        stringAdapter.toJson(writer, value.propertyType)

        writer.name("propertyTypeExtraInfo")
        nullableStringAdapter.toJson(writer, value.propertyTypeExtraInfo)

        writer.name("newHome")
        nullableNewHomeAdapter.toJson(writer, value.newHome)

        writer.name("prs")
        nullablePRSAdapter.toJson(writer, value.prs)

        writer.name("daftShortcode")
        // A null daftShortcode goes through the boxed Integer adapter, which accepts null where
        // intAdapter would not.
        nullableIntAdapter.toJson(writer, value.daftShortcode)

        writer.name("point")
        nullablePointAdapter.toJson(writer, value.point)

        writer.name("distanceFrom")
        nullableStringAdapter.toJson(writer, value.distanceFrom)

        writer.name("pageBranding")
        nullablePageBrandingAdapter.toJson(writer, value.pageBranding)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("lastUpdateDate")
        nullableStringAdapter.toJson(writer, value.lastUpdateDate)

        writer.name("sellingType")
        nullableStringAdapter.toJson(writer, value.sellingType)

        writer.name("seoFriendlyPath")
        nullableStringAdapter.toJson(writer, value.seoFriendlyPath)

        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)

        writer.name("facilities")
        nullableListOfFacilityAdapter.toJson(writer, value.facilities)

        writer.name("features")
        nullableListOfStringAdapter.toJson(writer, value.features)

        writer.name("propertyOverview")
        nullableListOfOverviewItemAdapter.toJson(writer, value.propertyOverview)

        writer.name("taxDesignation")
        nullableStringAdapter.toJson(writer, value.taxDesignation)

        writer.name("auctionInfo")
        nullableAuctionInfoAdapter.toJson(writer, value.auctionInfo)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)

        writer.name("savedAd")
        nullableBooleanAdapter.toJson(writer, value.savedAd)

        writer.name("premierPartner")
        // isPremierPartner is written under premierPartner, the key fromJson reads at index 40.
        nullableBooleanAdapter.toJson(writer, value.isPremierPartner)

        writer.name("offers")
        nullableOffersAdapter.toJson(writer, value.offers)

        // Closes the object opened at the start; without it, the writer's output is not a complete
        // JSON object.
        writer.endObject()
    }
}
