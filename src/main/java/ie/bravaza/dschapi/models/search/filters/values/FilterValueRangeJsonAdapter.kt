/*
 * Reads and writes FilterValueRange objects as JSON objects with fifteen known keys, using one
 * Moshi sub-adapter per value type. fromJson collects each key into a local holder, skipping
 * unknown keys. It then builds the object in two stages: eight values go through the constructor,
 * and seven more are assigned to properties afterwards. Any key absent from the input keeps the
 * default that FilterValueRange gives it. toJson writes all fifteen keys in a fixed order, so a
 * round trip keeps every modelled value.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.donedeal.DoneDealFilterValue
import ie.bravaza.dschapi.models.donedeal.DoneDealPublishFilterType
import ie.bravaza.dschapi.models.donedeal.PriceType

public class FilterValueRangeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValueRange>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches 0 to
   * 14 in fromJson must follow this order. The JSON key "commaFormat" fills the isCommaFormat
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "step",
      "primitiveType", "commaFormat", "unit", "numberOfDecimalPlaces", "priceType", "displayName",
      "filterType", "id", "minimizeByDefault", "name", "popularValues", "values")

  /**
   * The float, string, boolean and int adapters are each shared by several keys. For example,
   * floatAdapter reads min, max and step.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "min")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "primitiveType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCommaFormat")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfDecimalPlaces")

  private val priceTypeAdapter: JsonAdapter<PriceType> = moshi.adapter(PriceType::class.java,
      emptySet(), "priceType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  private val nullableDoneDealPublishFilterTypeAdapter:
      JsonAdapter<DoneDealPublishFilterType?> = moshi.adapter(DoneDealPublishFilterType::class.java,
      emptySet(), "filterType")

  private val listOfDoneDealFilterValueAdapter:
      JsonAdapter<List<DoneDealFilterValue>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DoneDealFilterValue::class.java), emptySet(), "popularValues")

  @Suppress("DEPRECATION")
  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FilterValueRange").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterValueRange {
    var min: Float? = null
    var max: Float? = null
    var step: Float? = null
    var primitiveType: String? = null
    var isCommaFormat: Boolean? = null
    var unit: String? = null
    var numberOfDecimalPlaces: Int? = null
    var priceType: PriceType? = null
    var displayName: String? = null
    // A nullable value alone cannot tell an absent key from an explicit JSON null. This flag
    // records that the key was present, so {"displayName": null} sets the property to null rather
    // than keeping its default. filterTypeSet and nameSet work the same way.
    var displayNameSet: Boolean = false
    var filterType: DoneDealPublishFilterType? = null
    var filterTypeSet: Boolean = false
    var id: Int? = null
    var minimizeByDefault: Boolean? = null
    var name: String? = null
    var nameSet: Boolean = false
    var popularValues: List<DoneDealFilterValue>? = null
    var values: List<DoneDealFilterValue>? = null
    reader.beginObject()
    // If a key appears more than once, the last occurrence wins, because each branch overwrites
    // its local variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null for a non-nullable key fails at once, naming the key and the reader
            // path. This differs from a missing key, which falls back to the default.
            min = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'min' was null at ${reader.path}")
        }
        1 -> {
            max = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'max' was null at ${reader.path}")
        }
        2 -> {
            step = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'step' was null at ${reader.path}")
        }
        3 -> {
            primitiveType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'primitiveType' was null at ${reader.path}")
        }
        4 -> {
            isCommaFormat = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'isCommaFormat' was null at ${reader.path}")
        }
        5 -> {
            unit = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'unit' was null at ${reader.path}")
        }
        6 -> {
            numberOfDecimalPlaces = intAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'numberOfDecimalPlaces' was null at ${reader.path}")
        }
        7 -> {
            priceType = priceTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'priceType' was null at ${reader.path}")
        }
        8 -> {
            displayName = nullableStringAdapter.fromJson(reader)
            displayNameSet = true
        }
        9 -> {
            filterType = nullableDoneDealPublishFilterTypeAdapter.fromJson(reader)
            filterTypeSet = true
        }
        10 -> {
            id = intAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'id' was null at ${reader.path}")
        }
        11 -> {
            minimizeByDefault = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'minimizeByDefault' was null at ${reader.path}")
        }
        12 -> {
            name = nullableStringAdapter.fromJson(reader)
            nameSet = true
        }
        13 -> {
            popularValues = listOfDoneDealFilterValueAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'popularValues' was null at ${reader.path}")
        }
        14 -> {
            values = listOfDoneDealFilterValueAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'values' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each fallback builds a throwaway FilterValueRange() just to read its default. For example,
    // {"min": 5} yields min 5 and the default max, step and so on. This relies on FilterValueRange
    // having a no-argument constructor.
    val result = FilterValueRange(
        min = min ?: FilterValueRange().min,
        max = max ?: FilterValueRange().max,
        step = step ?: FilterValueRange().step,
        primitiveType = primitiveType ?: FilterValueRange().primitiveType,
        isCommaFormat = isCommaFormat ?: FilterValueRange().isCommaFormat,
        unit = unit ?: FilterValueRange().unit,
        numberOfDecimalPlaces = numberOfDecimalPlaces ?: FilterValueRange().numberOfDecimalPlaces,
        priceType = priceType ?: FilterValueRange().priceType
    )
    // These seven properties are not constructor parameters, so they are assigned after
    // construction. The three with Set flags take the parsed value, even null, whenever the key
    // was present.
    result.displayName = if (displayNameSet) displayName else result.displayName
    result.filterType = if (filterTypeSet) filterType else result.filterType
    // These four use ?: instead of a flag, because a null value for them has already thrown. A
    // null here can only mean the key was absent, so the property keeps its value from
    // construction.
    result.id = id ?: result.id
    result.minimizeByDefault = minimizeByDefault ?: result.minimizeByDefault
    result.name = if (nameSet) name else result.name
    result.popularValues = popularValues ?: result.popularValues
    result.values = values ?: result.values
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FilterValueRange?) {
    // Writing a null FilterValueRange is refused here. Callers that need JSON null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    floatAdapter.toJson(writer, value_.min)
    writer.name("max")
    floatAdapter.toJson(writer, value_.max)
    writer.name("step")
    floatAdapter.toJson(writer, value_.step)
    writer.name("primitiveType")
    stringAdapter.toJson(writer, value_.primitiveType)
    writer.name("commaFormat")
    booleanAdapter.toJson(writer, value_.isCommaFormat)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("numberOfDecimalPlaces")
    intAdapter.toJson(writer, value_.numberOfDecimalPlaces)
    writer.name("priceType")
    priceTypeAdapter.toJson(writer, value_.priceType)
    writer.name("displayName")
    // The three nullable properties go through nullable adapters, so a null displayName,
    // filterType or name is passed to the writer as a null value rather than failing.
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("filterType")
    nullableDoneDealPublishFilterTypeAdapter.toJson(writer, value_.filterType)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("minimizeByDefault")
    booleanAdapter.toJson(writer, value_.minimizeByDefault)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("popularValues")
    listOfDoneDealFilterValueAdapter.toJson(writer, value_.popularValues)
    writer.name("values")
    listOfDoneDealFilterValueAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
