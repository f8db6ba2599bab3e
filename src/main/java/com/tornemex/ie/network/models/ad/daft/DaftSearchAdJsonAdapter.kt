/*
 * Converts DaftSearchAd objects to and from JSON with Moshi. The constructor looks up one delegate
 * adapter per distinct property type, and the string, nullable-string and nullable-boolean
 * adapters are each reused for several keys. fromJson reads keys in any order into local variables
 * and tracks in a bitmask which defaulted constructor parameters were seen. It then builds the
 * object with a direct constructor call, or, when a defaulted property was absent, through a
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes
 * every property back under the same JSON names, in options order.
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

/**
 * Uses the Moshi instance only to look up delegate adapters while the fields initialise; it is a
 * plain constructor parameter, so no reference to it is kept.
 */
class DaftSearchAdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DaftSearchAd>() {
    /**
     * Key table for selectName: each name's index is its branch number in fromJson's when, so
     * inserting or reordering a name shifts every later branch. Some keys differ from the
     * properties they fill: numBedrooms and numBathrooms go to numberOfBedrooms and
     * numberOfBathrooms, and premierPartner goes to isPremierPartner.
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
            "daftShortcode",
            "newHome",
            "prs",
            "point",
            "distanceFrom",
            "pageBranding",
            "state",
            "savedAd",
            "premierPartner",
            "offers",
        )

    /**
     * Non-null adapter for id, looked up with the primitive Int::class.java type;
     * nullableIntAdapter instead uses Int::class.javaObjectType. The last argument is only the
     * field name Moshi can report in errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )
    /**
     * One non-null String adapter serves every required string key (title, price,
     * abbreviatedPrice, featuredLevel, label and propertyType), even though it is looked up under
     * the name title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    /**
     * Shared by sections and saleType; Types.newParameterizedType keeps the String element type,
     * which List::class.java alone would lose.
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
     * The DateFromLong qualifier makes Moshi choose the adapter registered for that annotation on
     * Date rather than an unqualified Date adapter. publishDate is both read and written through
     * it.
     */
    private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            setOf(DateFromLong()),
            "publishDate",
        )
    private val nullableMediaAdapter: JsonAdapter<Media?> =
        moshi.adapter(
            Media::class.java,
            emptySet(),
            "media",
        )
    /**
     * Non-null because seller is required: a JSON null fails while reading, and a missing key
     * fails when the object is built.
     */
    private val sellerAdapter: JsonAdapter<Seller> =
        moshi.adapter(
            Seller::class.java,
            emptySet(),
            "seller",
        )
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
        moshi.adapter(
            Ber::class.java,
            emptySet(),
            "ber",
        )
    /**
     * Shared by every optional string key: sticker, propertySize, numBedrooms, numBathrooms,
     * bathroomType, propertyTypeExtraInfo, distanceFrom and state.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sticker",
        )
    private val nullableFloorAreaAdapter: JsonAdapter<FloorArea?> =
        moshi.adapter(
            FloorArea::class.java,
            emptySet(),
            "floorArea",
        )
    private val nullableOpenViewingsOverviewAdapter: JsonAdapter<OpenViewingsOverview?> =
        moshi.adapter(
            OpenViewingsOverview::class.java,
            emptySet(),
            "openViewings",
        )
    /**
     * Boxed Integer adapter, so daftShortcode can be null, unlike id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "daftShortcode",
        )
    private val nullableNewHomeAdapter: JsonAdapter<NewHome?> =
        moshi.adapter(
            NewHome::class.java,
            emptySet(),
            "newHome",
        )
    private val nullablePRSAdapter: JsonAdapter<PRS?> =
        moshi.adapter(
            PRS::class.java,
            emptySet(),
            "prs",
        )
    private val nullablePointAdapter: JsonAdapter<Point?> =
        moshi.adapter(
            Point::class.java,
            emptySet(),
            "point",
        )
    private val nullablePageBrandingAdapter: JsonAdapter<PageBranding?> =
        moshi.adapter(
            PageBranding::class.java,
            emptySet(),
            "pageBranding",
        )
    /**
     * Boxed Boolean adapter, shared by savedAd and premierPartner.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "savedAd",
        )
    private val nullableOffersAdapter: JsonAdapter<Offers?> =
        moshi.adapter(
            Offers::class.java,
            emptySet(),
            "offers",
        )

    @Volatile
    private var constructorRef: Constructor<DaftSearchAd>? = null

    /**
     * The capacity 34 is the exact length of the result: 21 characters of GeneratedJsonAdapter(,
     * 12 of DaftSearchAd and 1 for the closing parenthesis.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("DaftSearchAd").append(')')
        }

    /**
     * Expects the reader at the start of a JSON object and consumes the whole object, ending just
     * after its closing brace.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): DaftSearchAd {
        reader.beginObject()

        // Every property is held in a nullable local until the end because keys may arrive in any
        // order. For optional keys, null here means either not yet read or read as JSON null.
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
        var numberOfBedrooms: String? = null
        var numberOfBathrooms: String? = null
        var bathroomType: String? = null
        var propertyType: String? = null
        var propertyTypeExtraInfo: String? = null
        var daftShortcode: Int? = null
        var newHome: NewHome? = null
        var prs: PRS? = null
        var point: Point? = null
        var distanceFrom: String? = null
        var pageBranding: PageBranding? = null
        var state: String? = null
        var savedAd: Boolean? = null
        var premierPartner: Boolean? = null
        var offers: Offers? = null
        // Starts with all 32 bits set. Each branch for a property whose constructor parameter has
        // a default clears the bit at that parameter's position: title is parameter 1, so
        // 0xfffffffd clears bit 1. A bit still set at the end tells the default-argument
        // constructor to use that parameter's default.
        var mask0 = -1
        // A key that appears twice is read twice and the later value wins; its mask bit is already
        // clear by then.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id has no bit in the mask: an explicit null fails here, while a missing key
                    // fails only when the object is built.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    abbreviatedPrice =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "abbreviatedPrice",
                            "abbreviatedPrice",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // sections clears no bit, so when the key is absent the constructor receives
                    // null rather than any default.
                    sections = nullableListOfStringAdapter.fromJson(reader)
                }
                5 -> {
                    saleType = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null replaces saleType's default and only an absent key keeps it. The same
                    // holds for publishDate, priceHistory and sticker.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    featuredLevel =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "featuredLevel",
                            "featuredLevel",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    label =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader,
                        )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    media = nullableMediaAdapter.fromJson(reader)
                }
                // seller has no default and no mask bit; if the key is absent, the error is a
                // missing property when the object is built.
                10 ->
                    seller =
                        sellerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "seller",
                            "seller",
                            reader,
                        )
                11 -> {
                    priceHistory = nullableListOfPriceHistoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    ber = nullableBerAdapter.fromJson(reader)
                }
                13 -> {
                    sticker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    floorArea = nullableFloorAreaAdapter.fromJson(reader)
                }
                15 -> {
                    propertySize = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    openViewings = nullableOpenViewingsOverviewAdapter.fromJson(reader)
                }
                17 -> {
                    numberOfBedrooms = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    numberOfBathrooms = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    bathroomType = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    propertyType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "propertyType",
                            "propertyType",
                            reader,
                        )
                    // propertyType is parameter 20, so 0xffefffff clears bit 20.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    propertyTypeExtraInfo = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    daftShortcode = nullableIntAdapter.fromJson(reader)
                }
                23 -> {
                    newHome = nullableNewHomeAdapter.fromJson(reader)
                }
                24 -> {
                    prs = nullablePRSAdapter.fromJson(reader)
                }
                25 -> {
                    point = nullablePointAdapter.fromJson(reader)
                }
                26 -> {
                    distanceFrom = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    pageBranding = nullablePageBrandingAdapter.fromJson(reader)
                }
                28 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    savedAd = nullableBooleanAdapter.fromJson(reader)
                }
                30 -> {
                    premierPartner = nullableBooleanAdapter.fromJson(reader)
                }
                31 -> {
                    offers = nullableOffersAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name or
                    // at the object's end.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so an enclosing list or object adapter can continue from the
        // next token.
        reader.endObject()
        // 0xffefd611 is all ones with bits 1, 2, 3, 5, 6, 7, 8, 11, 13 and 20 cleared, one for
        // each of the ten defaulted parameters. For example, JSON without label leaves bit 7 set,
        // mask0 becomes 0xffefd691, and the reflective path runs instead. On this path the casts
        // succeed, because each required string that was read is non-null.
        if (mask0 == 0xffefd611.toInt()) {
            // Every parameter with a default value was present: call the constructor directly.
            return DaftSearchAd(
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
                numberOfBedrooms = numberOfBedrooms,
                numberOfBathrooms = numberOfBathrooms,
                bathroomType = bathroomType,
                propertyType = propertyType as String,
                propertyTypeExtraInfo = propertyTypeExtraInfo,
                daftShortcode = daftShortcode,
                newHome = newHome,
                prs = prs,
                point = point,
                distanceFrom = distanceFrom,
                pageBranding = pageBranding,
                state = state,
                savedAd = savedAd,
                isPremierPartner = premierPartner,
                offers = offers,
            )
        } else {
            // The parameter list must match DaftSearchAd's constructor parameters in order,
            // followed by the Int bitmask and Util.DEFAULT_CONSTRUCTOR_MARKER that Kotlin's
            // default-argument constructor takes. Both lists are erased to List::class.java; id
            // and the mask use the primitive Int type, while daftShortcode uses the boxed one. A
            // property added to DaftSearchAd needs a matching entry here, in options, in fromJson
            // and in toJson.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: DaftSearchAd::class.java.getDeclaredConstructor(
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
                        Int::class.javaObjectType,
                        NewHome::class.java,
                        PRS::class.java,
                        Point::class.java,
                        String::class.java,
                        PageBranding::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Offers::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments follow the lookup order. For each bit still set in mask0, the constructor
            // ignores the value passed (null here) and uses the default. id and seller still throw
            // when missing because they have no default. The trailing null fills the marker
            // parameter.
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
                numberOfBedrooms,
                numberOfBathrooms,
                bathroomType,
                propertyType,
                propertyTypeExtraInfo,
                daftShortcode,
                newHome,
                prs,
                point,
                distanceFrom,
                pageBranding,
                state,
                savedAd,
                premierPartner,
                offers,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 32 keys in options order under the names fromJson reads. Null optional values go
     * to their nullable adapters, and whether such a key then appears follows the writer's
     * serializeNulls setting. A key dropped that way makes a later fromJson fall back to that
     * parameter's default.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: DaftSearchAd?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("abbreviatedPrice")
        stringAdapter.toJson(writer, value_.abbreviatedPrice)
        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, value_.sections)
        writer.name("saleType")
        nullableListOfStringAdapter.toJson(writer, value_.saleType)
        writer.name("featuredLevel")
        stringAdapter.toJson(writer, value_.featuredLevel)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("publishDate")
        nullableDateAtDateFromLongAdapter.toJson(writer, value_.publishDate)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value_.media)
        writer.name("seller")
        sellerAdapter.toJson(writer, value_.seller)
        writer.name("priceHistory")
        nullableListOfPriceHistoryAdapter.toJson(writer, value_.priceHistory)
        writer.name("ber")
        nullableBerAdapter.toJson(writer, value_.ber)
        writer.name("sticker")
        nullableStringAdapter.toJson(writer, value_.sticker)
        writer.name("floorArea")
        nullableFloorAreaAdapter.toJson(writer, value_.floorArea)
        writer.name("propertySize")
        nullableStringAdapter.toJson(writer, value_.propertySize)
        writer.name("openViewings")
        nullableOpenViewingsOverviewAdapter.toJson(writer, value_.openViewings)
        writer.name("numBedrooms")
        nullableStringAdapter.toJson(writer, value_.numberOfBedrooms)
        writer.name("numBathrooms")
        nullableStringAdapter.toJson(writer, value_.numberOfBathrooms)
        writer.name("bathroomType")
        nullableStringAdapter.toJson(writer, value_.bathroomType)
        writer.name("propertyType")
        stringAdapter.toJson(writer, value_.propertyType)
        writer.name("propertyTypeExtraInfo")
        nullableStringAdapter.toJson(writer, value_.propertyTypeExtraInfo)
        writer.name("daftShortcode")
        nullableIntAdapter.toJson(writer, value_.daftShortcode)
        writer.name("newHome")
        nullableNewHomeAdapter.toJson(writer, value_.newHome)
        writer.name("prs")
        nullablePRSAdapter.toJson(writer, value_.prs)
        writer.name("point")
        nullablePointAdapter.toJson(writer, value_.point)
        writer.name("distanceFrom")
        nullableStringAdapter.toJson(writer, value_.distanceFrom)
        writer.name("pageBranding")
        nullablePageBrandingAdapter.toJson(writer, value_.pageBranding)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("savedAd")
        nullableBooleanAdapter.toJson(writer, value_.savedAd)
        writer.name("premierPartner")
        nullableBooleanAdapter.toJson(writer, value_.isPremierPartner)
        writer.name("offers")
        nullableOffersAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }
}
