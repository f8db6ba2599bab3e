/*
 * Reads and writes the JSON object for a ToggleFilter with Moshi's streaming API. fromJson maps
 * each key through a fixed options table to one of four type adapters and collects the results in
 * nullable locals. It builds the ToggleFilter only once the object is closed and every required
 * field is present. toJson emits all seven keys in one fixed order. The adapters are fetched from
 * the Moshi instance once, at construction.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToggleFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ToggleFilter>() {
  /**
   * The index order here must match the when branches in fromJson: "values" is 0 and "filterType"
   * is 6, and any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name", "displayName",
      "variant", "searchQueryGroup", "filterType")

  /**
   * Types.newParameterizedType builds the List<ValueOption> type, so Moshi supplies a list adapter
   * that uses ValueOption's own adapter for each element.
   */
  private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "values")

  /**
   * Only id uses this adapter, so a JSON null and a missing id both leave it null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One non-null adapter is shared by all four required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
      emptySet(), "filterType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ToggleFilter").append(')')
    }

  /**
   * If a key repeats, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): ToggleFilter {
    var values: List<ValueOption>? = null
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
        // values may be an empty array but not null; a JSON null throws unexpectedNull at once.
        0 -> values = listOfValueOptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("values", "values", reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> displayName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("displayName", "displayName", reader)
        4 -> variant = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("variant", "variant", reader)
        5 -> searchQueryGroup = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("searchQueryGroup", "searchQueryGroup", reader)
        6 -> filterType = filterTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filterType", "filterType", reader)
      }
    }
    reader.endObject()
    // Missing required keys are reported only here, after endObject, and the first absent one in
    // this argument order is the one named.
    return ToggleFilter(
        values = values ?: throw Util.missingProperty("values", "values", reader),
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

  override fun toJson(writer: JsonWriter, value_: ToggleFilter?) {
    // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listOfValueOptionAdapter.toJson(writer, value_.values)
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
