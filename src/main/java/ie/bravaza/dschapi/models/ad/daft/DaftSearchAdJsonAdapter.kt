/*
 * Converts between JSON objects and DaftSearchAd using Moshi, handing each property to a
 * sub-adapter that is fetched once from the Moshi instance when this adapter is built. fromJson
 * matches each key against a fixed name table and stores its value in a local, then checks that id
 * and seller were present. It builds the ad twice: first with named arguments so the constructor
 * fills in its defaults, then positionally, taking each value read or else that default. toJson
 * writes the same keys back in table order, using the JSON names where they differ from the Kotlin
 * property names.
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

class DaftSearchAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DaftSearchAd>() {

  /**
   * Order matters: selectName returns the index of the matched name, and each branch in fromJson
   * is keyed by that index, so inserting or moving a name here shifts every branch below it; an
   * unmatched key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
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
      "offers")

  /**
   * Non-null adapters like this one are paired in fromJson with an explicit null check, which
   * turns a JSON null into a JsonDataException naming the field.
   */
  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "sections")

  /**
   * The qualifier sits on this field so that getFieldJsonQualifierAnnotations can read it back by
   * reflection from this class and request the Date adapter registered for DateFromLong; the
   * string must match the field's name, or the lookup fails while the adapter is being built.
   */
  @field:DateFromLong
  private val nullableDateAtDateFromLongAdapter: JsonAdapter<Date?> =
    moshi.adapter(Date::class.java,
        Types.getFieldJsonQualifierAnnotations(javaClass, "nullableDateAtDateFromLongAdapter"),
        "publishDate")

  private val nullableMediaAdapter: JsonAdapter<Media?> =
    moshi.adapter(Media::class.java, emptySet(), "media")

  private val sellerAdapter: JsonAdapter<Seller> =
    moshi.adapter(Seller::class.java, emptySet(), "seller")

  private val nullableListOfPriceHistoryAdapter: JsonAdapter<List<PriceHistory>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, PriceHistory::class.java),
        emptySet(), "priceHistory")

  private val nullableBerAdapter: JsonAdapter<Ber?> =
    moshi.adapter(Ber::class.java, emptySet(), "ber")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "sticker")

  private val nullableFloorAreaAdapter: JsonAdapter<FloorArea?> =
    moshi.adapter(FloorArea::class.java, emptySet(), "floorArea")

  private val nullableOpenViewingsOverviewAdapter: JsonAdapter<OpenViewingsOverview?> =
    moshi.adapter(OpenViewingsOverview::class.java, emptySet(), "openViewings")

  /**
   * Uses the boxed Integer type so a null daftShortcode can be read and written, unlike the id
   * read through intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "daftShortcode")

  private val nullableNewHomeAdapter: JsonAdapter<NewHome?> =
    moshi.adapter(NewHome::class.java, emptySet(), "newHome")

  private val nullablePRSAdapter: JsonAdapter<PRS?> =
    moshi.adapter(PRS::class.java, emptySet(), "prs")

  private val nullablePointAdapter: JsonAdapter<Point?> =
    moshi.adapter(Point::class.java, emptySet(), "point")

  private val nullablePageBrandingAdapter: JsonAdapter<PageBranding?> =
    moshi.adapter(PageBranding::class.java, emptySet(), "pageBranding")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "savedAd")

  private val nullableOffersAdapter: JsonAdapter<Offers?> =
    moshi.adapter(Offers::class.java, emptySet(), "offers")

  override fun toString(): String = "GeneratedJsonAdapter(DaftSearchAd)"

  /**
   * Precondition: the reader must be positioned at the start of a JSON object. If a key repeats,
   * the later value wins, because each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): DaftSearchAd {
    var id: Int? = null
    var title: String? = null
    var price: String? = null
    var abbreviatedPrice: String? = null
    var sections: List<String>? = null
    var saleType: List<String>? = null
    // The four *Set flags record that a key was present even when its value was null, so the
    // return below can keep an explicit null instead of replacing it with a default.
    var saleTypeSet = false
    var featuredLevel: String? = null
    var label: String? = null
    var publishDate: Date? = null
    var publishDateSet = false
    var media: Media? = null
    var seller: Seller? = null
    var priceHistory: List<PriceHistory>? = null
    var priceHistorySet = false
    var ber: Ber? = null
    var sticker: String? = null
    var stickerSet = false
    var floorArea: FloorArea? = null
    var propertySize: String? = null
    var openViewings: OpenViewingsOverview? = null
    var numBedrooms: String? = null
    var numBathrooms: String? = null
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Non-null fields reject an explicit JSON null here. When a key is absent the local stays
        // null and falls back to the constructor default later, except id and seller, which are
        // checked after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        2 -> price = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'price' was null at ${reader.path}")
        3 -> abbreviatedPrice = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'abbreviatedPrice' was null at ${reader.path}")
        4 -> sections = nullableListOfStringAdapter.fromJson(reader)
        5 -> {
          saleType = nullableListOfStringAdapter.fromJson(reader)
          saleTypeSet = true
        }
        6 -> featuredLevel = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'featuredLevel' was null at ${reader.path}")
        7 -> label = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'label' was null at ${reader.path}")
        8 -> {
          // The value is interpreted by whatever adapter is registered for the DateFromLong
          // qualifier, not by a plain Date adapter.
          publishDate = nullableDateAtDateFromLongAdapter.fromJson(reader)
          publishDateSet = true
        }
        9 -> media = nullableMediaAdapter.fromJson(reader)
        10 -> seller = sellerAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'seller' was null at ${reader.path}")
        11 -> {
          priceHistory = nullableListOfPriceHistoryAdapter.fromJson(reader)
          priceHistorySet = true
        }
        12 -> ber = nullableBerAdapter.fromJson(reader)
        13 -> {
          sticker = nullableStringAdapter.fromJson(reader)
          stickerSet = true
        }
        14 -> floorArea = nullableFloorAreaAdapter.fromJson(reader)
        15 -> propertySize = nullableStringAdapter.fromJson(reader)
        16 -> openViewings = nullableOpenViewingsOverviewAdapter.fromJson(reader)
        17 -> numBedrooms = nullableStringAdapter.fromJson(reader)
        18 -> numBathrooms = nullableStringAdapter.fromJson(reader)
        19 -> bathroomType = nullableStringAdapter.fromJson(reader)
        20 -> propertyType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'propertyType' was null at ${reader.path}")
        21 -> propertyTypeExtraInfo = nullableStringAdapter.fromJson(reader)
        22 -> daftShortcode = nullableIntAdapter.fromJson(reader)
        23 -> newHome = nullableNewHomeAdapter.fromJson(reader)
        24 -> prs = nullablePRSAdapter.fromJson(reader)
        25 -> point = nullablePointAdapter.fromJson(reader)
        26 -> distanceFrom = nullableStringAdapter.fromJson(reader)
        27 -> pageBranding = nullablePageBrandingAdapter.fromJson(reader)
        28 -> state = nullableStringAdapter.fromJson(reader)
        29 -> savedAd = nullableBooleanAdapter.fromJson(reader)
        30 -> premierPartner = nullableBooleanAdapter.fromJson(reader)
        31 -> offers = nullableOffersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the key; skipValue now consumes its whole value, nested
          // arrays and objects included, so hasNext next sees the following key.
          reader.skipValue()
        }
      }
    }
    // The required checks come after the loop because a key may appear anywhere in the object;
    // absence is certain only once endObject has consumed it.
    reader.endObject()
    // id and seller have no fallback: a missing key ends in a JsonDataException rather than a
    // default.
    if (id == null) {
      throw JsonDataException("Required property 'id' missing at ${reader.path}")
    }
    if (seller == null) {
      throw JsonDataException("Required property 'seller' missing at ${reader.path}")
    }
    // Built first so that constructor defaults fill in values absent from the JSON.
    val result = DaftSearchAd(
        id = id,
        images = sections,
        media = media,
        seller = seller,
        ber = ber,
        floorArea = floorArea,
        propertySize = propertySize,
        openViewings = openViewings,
        numberOfBedrooms = numBedrooms,
        numberOfBathrooms = numBathrooms,
        bathroomType = bathroomType,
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
        offers = offers
    )
    // Arguments are positional, so their order must track the primary constructor's parameter
    // order exactly; many neighbours share the String type, and a mismatch would compile yet
    // assign values to the wrong fields. Fallbacks differ: with ?: a JSON null and an absent key
    // both give the default, while the *Set fields keep an explicit null. Example: {"sticker":
    // null} yields sticker = null, but {"ber": null} yields result.ber.
    return DaftSearchAd(
        id,
        title ?: result.title,
        price ?: result.price,
        abbreviatedPrice ?: result.abbreviatedPrice,
        sections ?: result.sections,
        if (saleTypeSet) saleType else result.saleType,
        featuredLevel ?: result.featuredLevel,
        label ?: result.label,
        if (publishDateSet) publishDate else result.publishDate,
        media ?: result.media,
        seller,
        if (priceHistorySet) priceHistory else result.priceHistory,
        ber ?: result.ber,
        if (stickerSet) sticker else result.sticker,
        floorArea ?: result.floorArea,
        propertySize ?: result.propertySize,
        openViewings ?: result.openViewings,
        numBedrooms ?: result.numberOfBedrooms,
        numBathrooms ?: result.numberOfBathrooms,
        bathroomType ?: result.bathroomType,
        propertyType ?: result.propertyType,
        propertyTypeExtraInfo ?: result.propertyTypeExtraInfo,
        daftShortcode ?: result.daftShortcode,
        newHome ?: result.newHome,
        prs ?: result.prs,
        point ?: result.point,
        distanceFrom ?: result.distanceFrom,
        pageBranding ?: result.pageBranding,
        state ?: result.state,
        savedAd ?: result.savedAd,
        premierPartner ?: result.isPremierPartner,
        offers ?: result.offers
    )
  }

  override fun toJson(writer: JsonWriter, value: DaftSearchAd?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order under its JSON name, so numberOfBedrooms goes out as
    // numBedrooms and isPremierPartner as premierPartner, matching what fromJson reads back.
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
    // For nullable properties a null reaches the writer as a JSON null; whether the name is
    // emitted alongside it depends on the writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value.sections)
    writer.name("saleType")
    nullableListOfStringAdapter.toJson(writer, value.saleType)
    writer.name("featuredLevel")
    stringAdapter.toJson(writer, value.featuredLevel)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("publishDate")
    // Writing goes through the same DateFromLong-qualified adapter that fromJson reads with, so
    // the date format stays symmetric.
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
    nullableStringAdapter.toJson(writer, value.numberOfBedrooms)
    writer.name("numBathrooms")
    nullableStringAdapter.toJson(writer, value.numberOfBathrooms)
    writer.name("bathroomType")
    nullableStringAdapter.toJson(writer, value.bathroomType)
    writer.name("propertyType")
    stringAdapter.toJson(writer, value.propertyType)
    writer.name("propertyTypeExtraInfo")
    nullableStringAdapter.toJson(writer, value.propertyTypeExtraInfo)
    writer.name("daftShortcode")
    nullableIntAdapter.toJson(writer, value.daftShortcode)
    writer.name("newHome")
    nullableNewHomeAdapter.toJson(writer, value.newHome)
    writer.name("prs")
    nullablePRSAdapter.toJson(writer, value.prs)
    writer.name("point")
    nullablePointAdapter.toJson(writer, value.point)
    writer.name("distanceFrom")
    nullableStringAdapter.toJson(writer, value.distanceFrom)
    writer.name("pageBranding")
    nullablePageBrandingAdapter.toJson(writer, value.pageBranding)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("savedAd")
    nullableBooleanAdapter.toJson(writer, value.savedAd)
    writer.name("premierPartner")
    nullableBooleanAdapter.toJson(writer, value.isPremierPartner)
    writer.name("offers")
    nullableOffersAdapter.toJson(writer, value.offers)
    writer.endObject()
  }
}
