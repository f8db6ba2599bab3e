/*
 * Converts ValueOption to and from a JSON object with six keys. Only "value" must be non-null when
 * present; the other five accept null and default to null when absent. The popular and all lists
 * hold nested ValueOption objects, so reading or writing them recurses through a ValueOption
 * adapter obtained from the same Moshi instance. fromJson builds the object without value, so the
 * declared default "" applies. It then copies in the parsed value if one was read.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ValueOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValueOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "value",
      "valueType", "type", "popular", "all")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * The element type of these lists is ValueOption itself. Nested objects therefore take the same
   * parsing rules at every depth.
   */
  private val nullableListOfValueOptionAdapter: JsonAdapter<List<ValueOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "popular")

  @Suppress("DEPRECATION")
  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ValueOption").append(')')
  }

  override fun fromJson(reader: JsonReader): ValueOption {
    var displayName: String? = null
    var value_: String? = null
    var valueType: String? = null
    var type: String? = null
    var popular: List<ValueOption>? = null
    var all: List<ValueOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null or an absent key both leave displayName null. No Set flag is needed,
            // because the constructor has no non-null default for this property.
            displayName = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
            // Unlike the other keys, an explicit null for "value" throws. An absent "value" key is
            // allowed and ends up as the empty string.
            value_ = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'value_' was null at ${reader.path}")
        }
        2 -> {
            valueType = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            type = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            popular = nullableListOfValueOptionAdapter.fromJson(reader)
        }
        5 -> {
            all = nullableListOfValueOptionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Leaving value out of this call makes the constructor apply its default. For example,
    // {"displayName": "A"} gives value "" and {"value": "7"} gives value "7" after the copy.
    val result = ValueOption(
        displayName = displayName,
        valueType = valueType,
        type = type,
        popular = popular,
        all = all
    )
    return result.copy(
        value = value_ ?: result.value
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValueOption?) {
    // Wrap this adapter with nullSafe() to write a null ValueOption as JSON null.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("valueType")
    nullableStringAdapter.toJson(writer, value_.valueType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("popular")
    nullableListOfValueOptionAdapter.toJson(writer, value_.popular)
    writer.name("all")
    nullableListOfValueOptionAdapter.toJson(writer, value_.all)
    writer.endObject()
  }
}
