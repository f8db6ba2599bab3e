/*
 * Reads and writes a ValueRange as a JSON object with the keys valueType, from and to, and matches
 * each key by its position in a fixed options table. fromJson collects each field into a nullable
 * local and builds the ValueRange only after the object is closed. toJson writes the three keys in
 * a fixed order through the same per-type adapters.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ValueRangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValueRange>() {
  /**
   * The order here sets the index that selectName returns: 0 for valueType, 1 for from and 2 for
   * to.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "from", "to")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "valueType")

  /**
   * One list adapter serves both the from and the to keys.
   */
  private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java), emptySet(),
      "from")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ValueRange").append(')') }

  override fun fromJson(reader: JsonReader): ValueRange {
    var valueType: String? = null
    var from: List<ValueOption>? = null
    var to: List<ValueOption>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws at once.
      when (reader.selectName(options)) {
        0 -> valueType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'valueType' was null at ${reader.path}")
        1 -> from = listOfValueOptionAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'from' was null at ${reader.path}")
        2 -> to = listOfValueOptionAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'to' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra fields in the input do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key among the three is reported only here, after the whole object has been read.
    return ValueRange(
        valueType = valueType ?: throw JsonDataException(
            "Required property 'valueType' missing at ${reader.path}"),
        from = from ?: throw JsonDataException("Required property 'from' missing at ${reader.path}"),
        to = to ?: throw JsonDataException("Required property 'to' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValueRange?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueType")
    stringAdapter.toJson(writer, value_.valueType)
    writer.name("from")
    listOfValueOptionAdapter.toJson(writer, value_.from)
    writer.name("to")
    listOfValueOptionAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
