/*
 * Converts a TextInputRangeFilter to and from its JSON object using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table and hands the value to one of
 * four shared type adapters. Only after the object closes does it check that every required field
 * was seen, and then it calls the constructor. toJson writes all eight keys in one fixed order.
 * The adapters are looked up once from the Moshi instance at construction and are reused by every
 * call.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextInputRangeFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextInputRangeFilter>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order; for example the key "variant" gives 5, and a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayHint", "maxLength", "id",
      "name", "displayName", "variant", "searchQueryGroup", "filterType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayHint")

  /**
   * One nullable Int adapter serves both maxLength and id, so a JSON null or a missing key leaves
   * either of them null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxLength")

  /**
   * This non-null adapter is shared by name, displayName, variant and searchQueryGroup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
      emptySet(), "filterType")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TextInputRangeFilter").append(')')
    }

  /**
   * Every local starts null so a missing key can be detected later; if a key repeats, the later
   * value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TextInputRangeFilter {
    var displayHint: String? = null
    var maxLength: Int? = null
    var id: Int? = null
    var name: String? = null
    var displayName: String? = null
    var variant: String? = null
    var searchQueryGroup: String? = null
    var filterType: FilterType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> displayHint = nullableStringAdapter.fromJson(reader)
        1 -> maxLength = nullableIntAdapter.fromJson(reader)
        2 -> id = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here with unexpectedNull, which names
        // the field and the reader path.
        3 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        4 -> displayName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("displayName", "displayName", reader)
        5 -> variant = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("variant", "variant", reader)
        6 -> searchQueryGroup = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("searchQueryGroup", "searchQueryGroup", reader)
        7 -> filterType = filterTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filterType", "filterType", reader)
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty, while displayHint,
    // maxLength and id pass through as null.
    return TextInputRangeFilter(
        displayHint = displayHint,
        maxLength = maxLength,
        id = id,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
        searchQueryGroup = searchQueryGroup ?: throw Util.missingProperty("searchQueryGroup",
            "searchQueryGroup", reader),
        filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextInputRangeFilter?) {
    if (value_ == null) {
      // Null input is rejected; callers that need to write null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayHint")
    nullableStringAdapter.toJson(writer, value_.displayHint)
    writer.name("maxLength")
    nullableIntAdapter.toJson(writer, value_.maxLength)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("variant")
    stringAdapter.toJson(writer, value_.variant)
    writer.name("searchQueryGroup")
    stringAdapter.toJson(writer, value_.searchQueryGroup)
    writer.name("filterType")
    filterTypeAdapter.toJson(writer, value_.filterType)
    writer.endObject()
  }
}
