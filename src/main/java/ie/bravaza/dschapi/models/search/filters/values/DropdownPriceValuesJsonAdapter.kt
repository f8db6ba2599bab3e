/*
 * Converts DropdownPriceValues to and from a JSON object with Moshi. fromJson matches each key to
 * an index in the options table, parses its value through one of three delegate adapters, and
 * keeps the results in locals. It builds the object only after endObject, and fails if a required
 * field is missing. toJson writes all five keys in a fixed order. The order of names in options
 * must stay aligned with the when branches.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DropdownPriceValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DropdownPriceValues>() {
  /**
   * selectName returns indices 0 to 4 in this order, so reordering the names without updating
   * fromJson would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "from", "to",
      "pricePerMonthFrom", "pricePerMonthTo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "valueType")

  private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "from")

  /**
   * This uses the same List<ValueOption> type as the required adapter, but fields read through it
   * keep a null result as null instead of throwing.
   */
  private val nullableListOfValueOptionAdapter: JsonAdapter<List<ValueOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "pricePerMonthFrom")

  override fun fromJson(reader: JsonReader): DropdownPriceValues {
    // The locals start as null so that, after the loop, a missing key can be told apart from a
    // present one.
    var valueType: String? = null
    var from: List<ValueOption>? = null
    var to: List<ValueOption>? = null
    var pricePerMonthFrom: List<ValueOption>? = null
    var pricePerMonthTo: List<ValueOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // A JSON null for a required field fails at once, and the message includes the reader's
           // path, for example "valueType": null.
           valueType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
               "Non-null value 'valueType' was null at ${reader.path}")
        }
        1 -> {
           from = listOfValueOptionAdapter.fromJson(reader) ?: throw JsonDataException(
               "Non-null value 'from' was null at ${reader.path}")
        }
        2 -> {
           to = listOfValueOptionAdapter.fromJson(reader) ?: throw JsonDataException(
               "Non-null value 'to' was null at ${reader.path}")
        }
        3 -> {
          // Optional fields stay null when the value is null or the key is absent. If a key is
          // repeated, its last value wins.
          pricePerMonthFrom = nullableListOfValueOptionAdapter.fromJson(reader)
        }
        4 -> {
          pricePerMonthTo = nullableListOfValueOptionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as an extra "currency" is dropped together with its whole value,
          // including any nested object or array, so parsing continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields missing from the object throw only here, after the whole object has been
    // consumed.
    return DropdownPriceValues(
        valueType = valueType ?: throw JsonDataException("Required property 'valueType' missing at ${reader.path}"),
        from = from ?: throw JsonDataException("Required property 'from' missing at ${reader.path}"),
        to = to ?: throw JsonDataException("Required property 'to' missing at ${reader.path}"),
        pricePerMonthFrom = pricePerMonthFrom,
        pricePerMonthTo = pricePerMonthTo
    )
  }

  override fun toJson(writer: JsonWriter, value: DropdownPriceValues?) {
    // Null values are rejected. Callers that need to write nulls wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueType")
    stringAdapter.toJson(writer, value.valueType)
    writer.name("from")
    listOfValueOptionAdapter.toJson(writer, value.from)
    writer.name("to")
    listOfValueOptionAdapter.toJson(writer, value.to)
    writer.name("pricePerMonthFrom")
    // The key is always named before the delegate writes a possibly null list. Whether a null pair
    // appears in the output depends on the writer's null setting.
    nullableListOfValueOptionAdapter.toJson(writer, value.pricePerMonthFrom)
    writer.name("pricePerMonthTo")
    nullableListOfValueOptionAdapter.toJson(writer, value.pricePerMonthTo)
    writer.endObject()
  }

  /**
   * Names the target type when the adapter is printed.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("DropdownPriceValues").append(')')
  }
}
