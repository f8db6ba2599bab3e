/*
 * Converts DaftAd objects to and from JSON with Moshi. It pairs a table of JSON key names with one
 * child adapter per property type. fromJson reads keys in any order into nullable locals and
 * tracks which defaulted properties appeared in an Int bit mask. It then builds DaftAd through its
 * primary constructor when all of them appeared, and otherwise through a reflected synthetic
 * constructor that fills in defaults. toJson writes every property back under the same key names
 * and in the same order as the table, so written output can be read again by fromJson.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.PageBranding
import com.tornemex.ie.network.models.ad.media.Media
import com.tornemex.ie.network.network.deserializers.DateFromLong
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/** Generated JSON adapter for DaftAd */
class DaftAdJsonAdapter(moshi: Moshi) : JsonAdapter<DaftAd>() {

    /**
     * selectName returns the position of a key in this list, and fromJson's when branches are
     * keyed by those positions, so inserting or reordering a name here shifts every later branch
     * onto the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "price",
            "abbreviatedPrice",
            "sections",
            "saleType",
            "featuredLevel",
            "label",
            "publishDate",
            "media",
            "seller",
            "priceHistory",
            "ber",
            "sticker",
            "floorArea",
            "propertySize",
            "openViewings",
            "numBedrooms",
            "numBathrooms",
            "bathroomType",
            "propertyType",
            "propertyTypeExtraInfo",
            "newHome",
            "prs",
            "daftShortcode",
            "point",
            "distanceFrom",
            "pageBranding",
            "description",
            "lastUpdateDate",
            "sellingType",
            "seoFriendlyPath",
            "category",
            "facilities",
            "features",
            "propertyOverview",
            "taxDesignation",
            "auctionInfo",
            "state",
            "savedAd",
            "premierPartner",
            "offers",
        )

    /**
     * Uses the primitive int type, so this adapter is for the required id; a null result from it
     * is turned into Util.unexpectedNull in fromJson. The trailing name given to each
     * moshi.adapter call is used by Moshi only in its error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * Shared by every non-null String property (title, price, abbreviatedPrice, featuredLevel,
     * label, propertyType, description); each caller throws unexpectedNull when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * One instance serves sections, saleType and features, since all three are nullable
     * List<String> values.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "sections",
        )
    /**
     * Carrying the DateFromLong qualifier makes Moshi pick the Date adapter registered for that
     * qualifier, not a plain Date adapter, for publishDate.
     */
    private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            setOf(
                DateFromLong(),
            ),
            "publishDate",
        )
    private val nullableMediaAdapter: JsonAdapter<Media?> =
        moshi.adapter(Media::class.java, emptySet(), "media")

    /**
     * Non-nullable Seller adapter; seller has no default, so it must both be present and non-null
     * in the JSON.
     */
    private val sellerAdapter: JsonAdapter<Seller> =
        moshi.adapter(Seller::class.java, emptySet(), "seller")
    private val nullableListOfPriceHistoryAdapter: JsonAdapter<List<PriceHistory>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PriceHistory::class.java,
            ),
            emptySet(),
            "priceHistory",
        )
    private val nullableBerAdapter: JsonAdapter<Ber?> =
        moshi.adapter(Ber::class.java, emptySet(), "ber")
    /**
     * Reused for every optional String property, from sticker through taxDesignation and state; a
     * JSON null simply leaves the value null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sticker")
    private val nullableFloorAreaAdapter: JsonAdapter<FloorArea?> =
        moshi.adapter(FloorArea::class.java, emptySet(), "floorArea")
    private val nullableOpenViewingsOverviewAdapter: JsonAdapter<OpenViewingsOverview?> =
        moshi.adapter(OpenViewingsOverview::class.java, emptySet(), "openViewings")
    private val nullableNewHomeAdapter: JsonAdapter<NewHome?> =
        moshi.adapter(NewHome::class.java, emptySet(), "newHome")
    private val nullablePRSAdapter: JsonAdapter<PRS?> =
        moshi.adapter(PRS::class.java, emptySet(), "prs")
    /**
     * Uses the boxed Integer type so that daftShortcode may be null, unlike id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "daftShortcode")
    private val nullablePointAdapter: JsonAdapter<Point?> =
        moshi.adapter(Point::class.java, emptySet(), "point")
    private val nullablePageBrandingAdapter: JsonAdapter<PageBranding?> =
        moshi.adapter(PageBranding::class.java, emptySet(), "pageBranding")

    private val nullableListOfFacilityAdapter: JsonAdapter<List<Facility>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Facility::class.java,
            ),
            emptySet(),
            "facilities",
        )

    private val nullableListOfOverviewItemAdapter: JsonAdapter<List<OverviewItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OverviewItem::class.java,
            ),
            emptySet(),
            "propertyOverview",
        )

    private val nullableAuctionInfoAdapter: JsonAdapter<AuctionInfo?> =
        moshi.adapter(AuctionInfo::class.java, emptySet(), "auctionInfo")

    /**
     * One boxed Boolean adapter serves both savedAd and premierPartner.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "savedAd")

    private val nullableOffersAdapter: JsonAdapter<Offers?> =
        moshi.adapter(Offers::class.java, emptySet(), "offers")

    @Volatile
    private var constructorRef: Constructor<DaftAd>? = null

    /**
     * The capacity of 28 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 6 for "DaftAd" and 1 for ")".
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("DaftAd").append(')') }

    @Suppress(
        "UNCHECKED_CAST",
        "DEPRECATION",
        "ArrayInDataClass",
        "CovariantEquals",
        "DEPRECATION_ERROR",
    )
    /**
     * Reads one JSON object and maps each key to a local through the options table. It then
     * chooses a constructor from mask0, and throws through Util when a required value is null or
     * missing.
     */
    override fun fromJson(reader: JsonReader): DaftAd {
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        // Every local starts as null, meaning the key has not been seen yet. Non-null properties
        // are checked for null only after the whole object has been read, so keys may arrive in
        // any order.
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var featuredLevel: String? = null
        var label: String? = null

        var sections: List<String>? = null
        var saleType: List<String>? = null
        var publishDate: Date? = null
        var media: Media? = null
        var seller: Seller? = null
        var floorArea: FloorArea? = null
        var abbreviatedPrice: String? = null
        var priceHistory: List<PriceHistory>? = null
        var propertyType: String? = null
        var openViewings: OpenViewingsOverview? = null
        var numBedrooms: String? = null
        var numBathrooms: String? = null
        var description: String? = null

        var bathroomType: String? = null
        var propertyTypeExtraInfo: String? = null
        var daftShortcode: Int? = null
        var point: Point? = null
        var prs: PRS? = null
        var newHome: NewHome? = null
        var pageBranding: PageBranding? = null
        var ber: Ber? = null
        var sticker: String? = null
        var lastUpdateDate: String? = null
        var propertySize: String? = null
        var sellingType: String? = null
        var seoFriendlyPath: String? = null
        var category: String? = null

        var states: String? = null
        var auctionInfo: AuctionInfo? = null
        var premierPartner: Boolean? = null

        var offers: Offers? = null

        var facilities: List<Facility>? = null
        var overviews: List<OverviewItem>? = null

        var distanceFrom: String? = null

        var features: List<String>? = null
        var taxDesignation: String? = null
        var savedAd: Boolean? = null

        reader.beginObject()
        // If a key is repeated, each later occurrence overwrites the earlier value, and the mask
        // bit it clears stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is skipped together with its whole value, so
                    // unknown fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here fails at once with unexpectedNull. A missing id is only
                // detected after the loop, through missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader,
                )

                1 -> {
                    title = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader,
                    )
                    // Bit n of mask0 matches constructor parameter n; title is parameter 1, so
                    // 0xfffffffd clears only bit 1. The bit is cleared only after a non-null value
                    // has been stored.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    price = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price", reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    abbreviatedPrice = stringAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "abbreviatedPrice",
                            "abbreviatedPrice", reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                // Optional list: a JSON null and an absent key both leave sections null, and
                // neither touches the mask.
                4 -> sections = nullableListOfStringAdapter.fromJson(reader)
                5 -> saleType = nullableListOfStringAdapter.fromJson(reader)
                6 -> {
                    featuredLevel = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "featuredLevel",
                        "featuredLevel", reader,
                    )
                    // featuredLevel is parameter 6 of the constructor, so 0xffffffbf clears bit 6.
                    // Parameters 4 and 5 (sections, saleType) have no mask bit because they are
                    // not defaulted here.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    label = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label", reader,
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)

                9 -> media = nullableMediaAdapter.fromJson(reader)

                // seller has no default, so it is also checked for absence after the loop, just as
                // id, propertyType and description are.
                10 -> seller = sellerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "seller",
                    "seller", reader,
                )

                11 -> priceHistory = nullableListOfPriceHistoryAdapter.fromJson(reader)

                12 -> ber = nullableBerAdapter.fromJson(reader)

                13 -> sticker = nullableStringAdapter.fromJson(reader)

                14 -> floorArea = nullableFloorAreaAdapter.fromJson(reader)

                15 -> propertySize = nullableStringAdapter.fromJson(reader)

                16 -> openViewings = nullableOpenViewingsOverviewAdapter.fromJson(reader)

                17 -> numBedrooms = nullableStringAdapter.fromJson(reader)

                18 -> numBathrooms = nullableStringAdapter.fromJson(reader)

                19 -> bathroomType = nullableStringAdapter.fromJson(reader)
                // propertyType is required but clears no mask bit. Absence is caught by
                // missingProperty when the object is built, not by a default.
                20 -> propertyType = stringAdapter
                    .fromJson(reader) ?: throw Util.unexpectedNull(
                    "propertyType",
                    "propertyType", reader,
                )

                21 -> propertyTypeExtraInfo = nullableStringAdapter.fromJson(reader)
                22 -> newHome = nullableNewHomeAdapter.fromJson(reader)
                23 -> prs = nullablePRSAdapter.fromJson(reader)
                24 -> daftShortcode = nullableIntAdapter.fromJson(reader)
                25 -> point = nullablePointAdapter.fromJson(reader)
                26 -> distanceFrom = nullableStringAdapter.fromJson(reader)
                27 -> pageBranding = nullablePageBrandingAdapter.fromJson(reader)

                // description is required in the same way as propertyType: null here throws
                // unexpectedNull, and absence throws missingProperty later.
                28 -> description = stringAdapter
                    .fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description", reader,
                )

                29 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
                30 -> sellingType = nullableStringAdapter.fromJson(reader)
                31 -> seoFriendlyPath = nullableStringAdapter.fromJson(reader)
                32 -> category = nullableStringAdapter.fromJson(reader)
                33 -> facilities = nullableListOfFacilityAdapter.fromJson(reader)
                34 -> features = nullableListOfStringAdapter.fromJson(reader)
                35 -> overviews = nullableListOfOverviewItemAdapter.fromJson(reader)
                36 -> taxDesignation = nullableStringAdapter.fromJson(reader)
                37 -> auctionInfo = nullableAuctionInfoAdapter.fromJson(reader)
                // The JSON key is "state". The local states is passed to the constructor's state
                // parameter.
                38 -> states = nullableStringAdapter.fromJson(reader)
                39 -> savedAd = nullableBooleanAdapter.fromJson(reader)
                40 -> premierPartner = nullableBooleanAdapter.fromJson(reader)
                41 -> offers = nullableOffersAdapter.fromJson(reader)
            }
        }
        // endObject must follow the loop so the reader is positioned after this object for
        // whatever called this adapter.
        reader.endObject()
        // All properties with default values were present, so the primary constructor can be used
        if (mask0 == 0xffffff31.toInt()) {
            // 0xffffff31 is -1 with bits 1, 2, 3, 6 and 7 cleared, which means title, price,
            // abbreviatedPrice, featuredLevel and label were all read as non-null. That makes the
            // `as String` casts below sound. Local names differ from parameters in places:
            // numBedrooms→numberOfBedrooms, overviews→propertyOverview,
            // premierPartner→isPremierPartner.
            return DaftAd(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title as String,
                price = price as String,
                abbreviatedPrice = abbreviatedPrice as String,
                sections = sections,
                saleType = saleType,
                featuredLevel = featuredLevel as String,
                label = label as String,
                publishDate = publishDate,
                media = media,
                seller = seller ?: throw Util.missingProperty("seller", "seller", reader),
                priceHistory = priceHistory,
                ber = ber,
                sticker = sticker,
                floorArea = floorArea,
                propertySize = propertySize,
                openViewings = openViewings,
                numberOfBedrooms = numBedrooms,
                numberOfBathrooms = numBathrooms,
                bathroomType = bathroomType,
                propertyType = propertyType
                    ?: throw Util.missingProperty("propertyType", "propertyType", reader),
                propertyTypeExtraInfo = propertyTypeExtraInfo,
                newHome = newHome,
                prs = prs,
                daftShortcode = daftShortcode,
                point = point,
                distanceFrom = distanceFrom,
                pageBranding = pageBranding,
                description = description ?: throw Util.missingProperty(
                    "description",
                    "description", reader,
                ),
                lastUpdateDate = lastUpdateDate,
                sellingType = sellingType,
                seoFriendlyPath = seoFriendlyPath,
                category = category,
                facilities = facilities,
                features = features,
                propertyOverview = overviews,
                taxDesignation = taxDesignation,
                auctionInfo = auctionInfo,
                state = states,
                savedAd = savedAd,
                isPremierPartner = premierPartner,
                offers = offers,
            )
        }
        // Some defaults are needed: use the synthetic constructor taking the masks
        val localConstructor: Constructor<DaftAd> = this.constructorRef
            ?: DaftAd::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Media::class.java,
                Seller::class.java,
                List::class.java,
                Ber::class.java,
                String::class.java,
                FloorArea::class.java,
                String::class.java,
                OpenViewingsOverview::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                NewHome::class.java,
                PRS::class.java,
                Int::class.javaObjectType,
                Point::class.java,
                String::class.java,
                PageBranding::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                AuctionInfo::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Offers::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Reached when at least one defaulted property was absent. For example, JSON without
        // "label" leaves bit 7 set, so mask0 is 0xffffffb1, and the synthetic constructor uses
        // label's default in place of the null passed here. Two mask ints follow the 42 arguments
        // because one 32-bit mask cannot cover them all. The second mask is passed as -1, and the
        // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            price,
            abbreviatedPrice,
            sections,
            saleType,
            featuredLevel,
            label,
            publishDate,
            media,
            seller ?: throw Util.missingProperty("seller", "seller", reader),
            priceHistory,
            ber,
            sticker,
            floorArea,
            propertySize,
            openViewings,
            numBedrooms,
            numBathrooms,
            bathroomType,
            propertyType ?: throw Util.missingProperty("propertyType", "propertyType", reader),
            propertyTypeExtraInfo,
            newHome,
            prs,
            daftShortcode,
            point,
            distanceFrom,
            pageBranding,
            description ?: throw Util.missingProperty("description", "description", reader),
            lastUpdateDate,
            sellingType,
            seoFriendlyPath,
            category,
            facilities,
            features,
            overviews,
            taxDesignation,
            auctionInfo,
            states,
            savedAd,
            premierPartner,
            offers,
            mask0,
            -1,
            null,
        )
    }

    /**
     * Writes every property of a non-null DaftAd as one JSON object. It uses the same child
     * adapters as fromJson, so non-null properties go through the non-null adapters.
     */
    override fun toJson(writer: JsonWriter, value: DaftAd?) {
        // This adapter does not accept a null DaftAd; callers that may pass null must wrap it with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options. Whether a null property appears as a
        // JSON null or is dropped is decided by the writer's serializeNulls setting in Moshi.
        writer.beginObject()
        writer.name("id")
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
        writer.name("numBedrooms")
        // Kotlin property names are mapped back to the JSON keys fromJson expects, so
        // numberOfBedrooms is written as "numBedrooms".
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
        // The state property is written under "state", which is key 38 that fromJson reads into
        // its states local.
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("savedAd")
        nullableBooleanAdapter.toJson(writer, value.savedAd)
        writer.name("premierPartner")
        nullableBooleanAdapter.toJson(writer, value.isPremierPartner)
        writer.name("offers")
        nullableOffersAdapter.toJson(writer, value.offers)

        // endObject closes the object opened above; leaving it out would leave the writer inside
        // an unfinished object.
        writer.endObject()
    }
}
