/*
 * Converts OPPABundle to and from JSON with Moshi. fromJson matches each key against options by
 * index and reads it with one of the per-type adapters built once in the constructor. It holds
 * each value in a local plus a presence flag, and only after endObject builds a new OPPABundle and
 * copies the values in. toJson writes all seventeen keys in the same fixed order. Prices pass
 * through unchanged, so any rescaling with formatAllPrices happens outside this adapter.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

class OPPABundleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OPPABundle>() {
  /**
   * Each name's position is the number selectName returns and fromJson matches, so inserting or
   * reordering names here means renumbering every branch; for example, price is index 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badge", "display", "displayName",
      "durationSummary", "id", "includedProducts", "isSelected", "maxPhotoCount", "name",
      "optionalProducts", "originalPrice", "originalSterlingPrice", "paymentUrl", "price",
      "sellingPoints", "sterlingPrice", "suggestedProducts")

  /**
   * Delegates badge values to the Badge adapter that the Moshi instance provides.
   */
  private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
      emptySet(), "badge")

  /**
   * One string adapter is shared by display, displayName, durationSummary, name and paymentUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "display")

  /**
   * Shared by id and maxPhotoCount, the only two fields that cannot be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by includedProducts, optionalProducts and suggestedProducts, each parsed as a list of
   * PricingUnit.
   */
  private val nullableMutableListOfPricingUnitAdapter: JsonAdapter<MutableList<PricingUnit>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, PricingUnit::class.java),
      emptySet(), "includedProducts")

  /**
   * Uses the boxed Boolean class so isSelected can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  /**
   * Shared by all four price fields, which this adapter never rescales.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "originalPrice")

  private val nullableListOfSellingPointAdapter: JsonAdapter<List<SellingPoint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SellingPoint::class.java),
      emptySet(), "sellingPoints")

  override fun fromJson(reader: JsonReader): OPPABundle {
    var badge: Badge? = null
    var display: String? = null
    var displayName: String? = null
    var durationSummary: String? = null
    // id and maxPhotoCount are boxed here so that null can mean the key was not seen, which lets
    // the copy below keep the default 0 when the key is absent.
    var id: Int? = null
    var includedProducts: MutableList<PricingUnit>? = null
    var isSelected: Boolean? = null
    var maxPhotoCount: Int? = null
    var name: String? = null
    var optionalProducts: MutableList<PricingUnit>? = null
    var originalPrice: BigDecimal? = null
    var originalSterlingPrice: BigDecimal? = null
    var paymentUrl: String? = null
    var price: BigDecimal? = null
    var sellingPoints: List<SellingPoint>? = null
    var sterlingPrice: BigDecimal? = null
    var suggestedProducts: MutableList<PricingUnit>? = null
    // Each flag records that its key was present, even with a JSON null, so the copy below can
    // tell an explicit null from a missing key; id and maxPhotoCount need no flag because they
    // cannot be null.
    var badge_set = false
    var display_set = false
    var displayName_set = false
    var durationSummary_set = false
    var includedProducts_set = false
    var isSelected_set = false
    var name_set = false
    var optionalProducts_set = false
    var originalPrice_set = false
    var originalSterlingPrice_set = false
    var paymentUrl_set = false
    var price_set = false
    var sellingPoints_set = false
    var sterlingPrice_set = false
    var suggestedProducts_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          badge = nullableBadgeAdapter.fromJson(reader)
          badge_set = true
        }
        1 -> {
          display = nullableStringAdapter.fromJson(reader)
          display_set = true
        }
        2 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          displayName_set = true
        }
        3 -> {
          durationSummary = nullableStringAdapter.fromJson(reader)
          durationSummary_set = true
        }
        4 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null for id fails the whole parse with the path in the message, for example
          // $.id, instead of leaving 0.
          if (id == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }
        }
        5 -> {
          includedProducts = nullableMutableListOfPricingUnitAdapter.fromJson(reader)
          includedProducts_set = true
        }
        6 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
          isSelected_set = true
        }
        7 -> {
          maxPhotoCount = intAdapter.fromJson(reader)
          // Same rule as id: maxPhotoCount may be absent but not null.
          if (maxPhotoCount == null) {
            throw JsonDataException("Non-null value 'maxPhotoCount' was null at ${reader.path}")
          }
        }
        8 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        9 -> {
          optionalProducts = nullableMutableListOfPricingUnitAdapter.fromJson(reader)
          optionalProducts_set = true
        }
        10 -> {
          originalPrice = nullableBigDecimalAdapter.fromJson(reader)
          originalPrice_set = true
        }
        11 -> {
          originalSterlingPrice = nullableBigDecimalAdapter.fromJson(reader)
          originalSterlingPrice_set = true
        }
        12 -> {
          paymentUrl = nullableStringAdapter.fromJson(reader)
          paymentUrl_set = true
        }
        13 -> {
          price = nullableBigDecimalAdapter.fromJson(reader)
          price_set = true
        }
        14 -> {
          sellingPoints = nullableListOfSellingPointAdapter.fromJson(reader)
          sellingPoints_set = true
        }
        15 -> {
          sterlingPrice = nullableBigDecimalAdapter.fromJson(reader)
          sterlingPrice_set = true
        }
        16 -> {
          suggestedProducts = nullableMutableListOfPricingUnitAdapter.fromJson(reader)
          suggestedProducts_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from a default OPPABundle and overwrites only the fields whose key was seen; with
    // {"id": 7} the result has id 7, maxPhotoCount 0 and every other field null.
    return OPPABundle().apply {
      this.badge = if (badge_set) badge else this.badge
      this.display = if (display_set) display else this.display
      this.displayName = if (displayName_set) displayName else this.displayName
      this.durationSummary = if (durationSummary_set) durationSummary else this.durationSummary
      // Here null can only mean the key was absent, because a present null has already thrown, so
      // the default 0 remains.
      this.id = id ?: this.id
      this.includedProducts = if (includedProducts_set) includedProducts else this.includedProducts
      this.isSelected = if (isSelected_set) isSelected else this.isSelected
      this.maxPhotoCount = maxPhotoCount ?: this.maxPhotoCount
      this.name = if (name_set) name else this.name
      this.optionalProducts = if (optionalProducts_set) optionalProducts else this.optionalProducts
      this.originalPrice = if (originalPrice_set) originalPrice else this.originalPrice
      this.originalSterlingPrice = if (originalSterlingPrice_set) originalSterlingPrice else this.originalSterlingPrice
      this.paymentUrl = if (paymentUrl_set) paymentUrl else this.paymentUrl
      this.price = if (price_set) price else this.price
      this.sellingPoints = if (sellingPoints_set) sellingPoints else this.sellingPoints
      this.sterlingPrice = if (sterlingPrice_set) sterlingPrice else this.sterlingPrice
      this.suggestedProducts = if (suggestedProducts_set) suggestedProducts else this.suggestedProducts
    }
  }

  override fun toJson(writer: JsonWriter, value: OPPABundle?) {
    // Only non-null bundles are accepted; a field that may hold null needs this adapter wrapped
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, one entry per field; whether null values
    // produce a key depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("badge")
    nullableBadgeAdapter.toJson(writer, value.badge)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("durationSummary")
    nullableStringAdapter.toJson(writer, value.durationSummary)
    writer.name("id")
    // id and maxPhotoCount are always written as numbers, 0 if never set.
    intAdapter.toJson(writer, value.id)
    writer.name("includedProducts")
    nullableMutableListOfPricingUnitAdapter.toJson(writer, value.includedProducts)
    writer.name("isSelected")
    nullableBooleanAdapter.toJson(writer, value.isSelected)
    writer.name("maxPhotoCount")
    intAdapter.toJson(writer, value.maxPhotoCount)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("optionalProducts")
    nullableMutableListOfPricingUnitAdapter.toJson(writer, value.optionalProducts)
    writer.name("originalPrice")
    nullableBigDecimalAdapter.toJson(writer, value.originalPrice)
    writer.name("originalSterlingPrice")
    nullableBigDecimalAdapter.toJson(writer, value.originalSterlingPrice)
    writer.name("paymentUrl")
    nullableStringAdapter.toJson(writer, value.paymentUrl)
    writer.name("price")
    nullableBigDecimalAdapter.toJson(writer, value.price)
    writer.name("sellingPoints")
    nullableListOfSellingPointAdapter.toJson(writer, value.sellingPoints)
    writer.name("sterlingPrice")
    nullableBigDecimalAdapter.toJson(writer, value.sterlingPrice)
    writer.name("suggestedProducts")
    nullableMutableListOfPricingUnitAdapter.toJson(writer, value.suggestedProducts)
    writer.endObject()
  }

  /**
   * Names the bundle type in debugging output; 37 only sizes the builder's initial buffer.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OPPABundle").append(')') }
}
