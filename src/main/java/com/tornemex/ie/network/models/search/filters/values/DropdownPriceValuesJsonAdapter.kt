/*
 * Converts DropdownPriceValues to and from a JSON object with Moshi, using a name table for key
 * matching and one delegate adapter per field type. fromJson collects each known key into a
 * nullable local and skips unknown keys. Only after the closing brace does it check that
 * valueType, from and to were seen, so key order in the input does not matter. toJson writes all
 * five keys in declaration order, including both optional lists, which come out as JSON null when
 * absent.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DropdownPriceValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DropdownPriceValues>() {
  /**
   * selectName returns the index of a key in this table, so the order here must match branches 0
   * to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "from", "to",
      "pricePerMonthFrom", "pricePerMonthTo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "valueType")

  private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ValueOption::class.java), emptySet(), "from")

  /**
   * Holds the same list type as listOfValueOptionAdapter but is typed nullable, so a JSON null for
   * the per-month lists is kept rather than rejected.
   */
  private val nullableListOfValueOptionAdapter: JsonAdapter<List<ValueOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "pricePerMonthFrom")

  /**
   * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DropdownPriceValues").append(')') }

  override fun fromJson(reader: JsonReader): DropdownPriceValues {
    var valueType: String? = null
    var from: List<ValueOption>? = null
    var to: List<ValueOption>? = null
    var pricePerMonthFrom: List<ValueOption>? = null
    var pricePerMonthTo: List<ValueOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, while a key that never appears
        // fails later, in the constructor call below.
        0 -> valueType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueType",
            "valueType", reader)
        1 -> from = listOfValueOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
            "from", reader)
        2 -> to = listOfValueOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
            reader)
        3 -> pricePerMonthFrom = nullableListOfValueOptionAdapter.fromJson(reader)
        4 -> pricePerMonthTo = nullableListOfValueOptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DropdownPriceValues(
        valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        pricePerMonthFrom = pricePerMonthFrom,
        pricePerMonthTo = pricePerMonthTo
    )
  }

  override fun toJson(writer: JsonWriter, value_: DropdownPriceValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueType")
    stringAdapter.toJson(writer, value_.valueType)
    writer.name("from")
    listOfValueOptionAdapter.toJson(writer, value_.from)
    writer.name("to")
    listOfValueOptionAdapter.toJson(writer, value_.to)
    writer.name("pricePerMonthFrom")
    nullableListOfValueOptionAdapter.toJson(writer, value_.pricePerMonthFrom)
    writer.name("pricePerMonthTo")
    nullableListOfValueOptionAdapter.toJson(writer, value_.pricePerMonthTo)
    writer.endObject()
  }
}
