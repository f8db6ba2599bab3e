/*
 * Turns a JSON object into a ListMultiSelectFilter and back through Moshi. fromJson walks the keys
 * once and passes each known value to a child adapter fetched from Moshi at construction. It
 * builds the filter only after the closing brace, and only once every required field is present.
 * toJson writes all seven keys in one fixed order with the same child adapters.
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

class ListMultiSelectFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ListMultiSelectFilter>() {
  /**
   * A key's position in this list is the index selectName returns and the when in fromJson matches
   * on; for example "variant" is 4, so reordering keys means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values",
      "id",
      "name",
      "displayName",
      "variant",
      "searchQueryGroup",
      "filterType")

  private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValueOption::class.java),
      emptySet(), "values")

  /**
   * The boxed Integer type lets a JSON null or a missing id stay null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by name, displayName, variant and searchQueryGroup; each call site in fromJson does its
   * own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
      emptySet(), "filterType")

  /**
   * Capacity 43 is the exact length: 21 characters of prefix, 21 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ListMultiSelectFilter").append(')') }

  override fun fromJson(reader: JsonReader): ListMultiSelectFilter {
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
        // An explicit null fails here at once, while an absent key is caught only after the loop;
        // an empty array passes, and a repeated key overwrites the earlier value.
        0 -> values = listOfValueOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("values", "values", reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        4 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
            "variant", reader)
        5 -> searchQueryGroup = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("searchQueryGroup", "searchQueryGroup", reader)
        6 -> filterType = filterTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filterType", "filterType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys throw a missing-property error, checked in argument order, so with
    // values and name both absent the error names values.
    return ListMultiSelectFilter(
        values = values ?: throw Util.missingProperty("values", "values", reader),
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
   * A null filter is rejected; wrap the adapter with nullSafe() where nulls must be written.
   */
  override fun toJson(writer: JsonWriter, value_: ListMultiSelectFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listOfValueOptionAdapter.toJson(writer, value_.values)
    writer.name("id")
    // A null id is written as null or dropped along with its name, according to the writer's
    // serializeNulls setting.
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
