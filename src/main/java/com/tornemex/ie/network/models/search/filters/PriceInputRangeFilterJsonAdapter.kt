/*
 * Converts PriceInputRangeFilter to and from a JSON object with Moshi. fromJson reads the keys in
 * one pass and sends each known value to a child adapter built from Moshi in the constructor. It
 * creates the filter after the closing brace, and only if every required key appeared.
 * displayHint, maxLength and id may be null or absent, while the other six keys are required.
 * toJson writes all nine keys in a fixed order through the same adapters.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.DropdownPriceValues
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PriceInputRangeFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PriceInputRangeFilter>() {
  /**
   * A key's index here equals what selectName returns and what fromJson's when matches, for
   * example "id" is 3 and "filterType" is 8; adding or moving a key requires renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values",
      "displayHint",
      "maxLength",
      "id",
      "name",
      "displayName",
      "variant",
      "searchQueryGroup",
      "filterType")

  /**
   * Reads the values array as a List of DropdownPriceValues, with each element handled by Moshi's
   * adapter for that type.
   */
  private val listOfDropdownPriceValuesAdapter: JsonAdapter<List<DropdownPriceValues>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DropdownPriceValues::class.java),
      emptySet(), "values")

  /**
   * Nullable, so an explicit null or a missing displayHint leaves the field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayHint")

  /**
   * Shared by maxLength and id; neither is checked for null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxLength")

  /**
   * Used for the four required string fields, each null-checked where it is read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
      emptySet(), "filterType")

  /**
   * Capacity 43 is the exact result length: 21 for the prefix, 21 for the class name and one for
   * the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PriceInputRangeFilter").append(')') }

  override fun fromJson(reader: JsonReader): PriceInputRangeFilter {
    var values: List<DropdownPriceValues>? = null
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
        // A JSON null here throws unexpectedNull at once; an empty array is accepted, and a
        // repeated key overwrites the earlier value.
        0 -> values = listOfDropdownPriceValuesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("values", "values", reader)
        1 -> displayHint = nullableStringAdapter.fromJson(reader)
        2 -> maxLength = nullableIntAdapter.fromJson(reader)
        3 -> id = nullableIntAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        6 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
            "variant", reader)
        7 -> searchQueryGroup = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("searchQueryGroup", "searchQueryGroup", reader)
        8 -> filterType = filterTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filterType", "filterType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared throw missingProperty, checked in argument order, so with
    // values and filterType both absent the error names values.
    return PriceInputRangeFilter(
        values = values ?: throw Util.missingProperty("values", "values", reader),
        displayHint = displayHint,
        maxLength = maxLength,
        id = id,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
        searchQueryGroup = searchQueryGroup ?: throw
            Util.missingProperty("searchQueryGroup", "searchQueryGroup", reader),
        filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)
    )
  }

  /**
   * Rejects a null filter; wrap the adapter in nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: PriceInputRangeFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listOfDropdownPriceValuesAdapter.toJson(writer, value_.values)
    writer.name("displayHint")
    // When the writer's serializeNulls is off, a null displayHint, maxLength or id is dropped
    // along with its name; otherwise it is written as null.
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
