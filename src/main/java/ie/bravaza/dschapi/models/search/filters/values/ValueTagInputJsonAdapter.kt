/*
 * Converts ValueTagInput to and from a JSON object with the keys initialLoad and url. fromJson
 * reads the keys in any order into nullable locals, skips unknown keys and constructs the object
 * after endObject. toJson always writes initialLoad first, then url.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValueTagInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValueTagInput>() {
  /**
   * In selectName results, index 0 is initialLoad and index 1 is url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("initialLoad", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "initialLoad")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ValueTagInput").append(')') }

  public override fun fromJson(reader: JsonReader): ValueTagInput {
    var initialLoad: Boolean? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key keeps the last value, and a JSON null for either key throws
      // JsonDataException rather than taking a default.
      when (reader.selectName(options)) {
        0 -> initialLoad = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'initialLoad' was null at ${reader.path}")
        1 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'url' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here, so {"url":"x"} fails on initialLoad.
    return ValueTagInput(
        initialLoad = initialLoad ?: throw JsonDataException(
            "Required property 'initialLoad' missing at ${reader.path}"),
        url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValueTagInput?) {
    // Null input throws, so callers who need nullable output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialLoad")
    booleanAdapter.toJson(writer, value_.initialLoad)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
