/*
 * Converts AutocompleteRequestBody to and from a one-key JSON object through Moshi. fromJson skips
 * unknown keys and throws if text is null or missing. toJson writes only text and throws on a null
 * value instead of writing JSON null.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantNullableReturnType")
class AutocompleteRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutocompleteRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "searchTerm")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AutocompleteRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): AutocompleteRequestBody {
    var searchTerm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerm",
            "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The key is checked only after endObject, so its place among skipped keys does not matter.
    // For example, {"x":1} throws missingProperty for searchTerm.
    return AutocompleteRequestBody(
        searchTerm = searchTerm ?: throw Util.missingProperty("searchTerm", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AutocompleteRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.searchTerm)
    writer.endObject()
  }
}
