/*
 * Reads and writes FilterType JSON, mapping the JSON key "name" onto the type property while id
 * stays optional. fromJson collects both keys in one pass, lets id be null or absent, and throws
 * for a null or missing name. toJson always writes id first, then name.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FilterTypeJsonAdapter(moshi: Moshi) : JsonAdapter<FilterType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null for id is accepted and kept
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val searchFilterTypeAdapter: JsonAdapter<SearchFilterType> = moshi.adapter(SearchFilterType::class.java, emptySet(), "type")

  /**
   * 32 is the exact length: 21 prefix characters, 10 for FilterType and the closing parenthesis.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("FilterType").append(')') }

  override fun fromJson(reader: JsonReader): FilterType {
    var id: Int? = null
    var type: SearchFilterType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> {
          type = searchFilterTypeAdapter.fromJson(reader)
          // The error carries both the property name type and the JSON key name, so the message
          // points at the right field.
          if (type == null) throw unexpectedNull("type", "name", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"id":3} alone, type is still null here and missingProperty throws, while a name with
    // no id key gives a FilterType whose id is null.
    return FilterType(
        id = id,
        type = type ?: throw missingProperty("type", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    searchFilterTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
