/*
 * Maps DropDownRangeFilter to and from a JSON object keyed values, id, name, displayName, variant,
 * searchQueryGroup and filterType. Field adapters are resolved once from Moshi in the constructor
 * and reused in both directions. fromJson accepts keys in any order, skips unknown ones and builds
 * the filter after endObject, throwing when a required field is null or absent; id is optional and
 * nullable. toJson writes all seven keys in one fixed order.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DropDownRangeFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DropDownRangeFilter>() {
    /**
     * The branch numbers in fromJson are indices into this list, so the two must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name",
        "displayName", "variant", "searchQueryGroup", "filterType")

    /**
     * Built from the parameterized List<ValueRange> type, so Moshi supplies a list adapter that
     * reads each element as a ValueRange.
     */
    private val listOfValueRangeAdapter: JsonAdapter<List<ValueRange>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueRange::class.java),
            emptySet(), "values")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * One String adapter serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
        emptySet(), "filterType")

    /**
     * Capacity 41 matches the output: 21 for the prefix, 19 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DropDownRangeFilter").append(')')
    }

    override fun fromJson(reader: JsonReader): DropDownRangeFilter {
        reader.beginObject()
        var values: List<ValueRange>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        while (reader.hasNext()) {
            // Yields -1 for any key not in options, otherwise that key's index.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested structures, which keeps the reader positioned
                    // on the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A null values list fails at once with the current JSON path, before any
                    // later keys are read.
                    values = listOfValueRangeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("values", "values", reader)
                }
                1 -> {
                    // id may be null or absent; either way it stays null.
                    id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    displayName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("displayName", "displayName", reader)
                }
                4 -> {
                    variant = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("variant", "variant", reader)
                }
                5 -> {
                    searchQueryGroup = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("searchQueryGroup", "searchQueryGroup", reader)
                }
                6 -> {
                    filterType = filterTypeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("filterType", "filterType", reader)
                }
            }
        }
        reader.endObject()
        // Each elvis throws only for a key that never appeared, since explicit nulls already
        // failed inside the loop.
        return DropDownRangeFilter(
            values = values ?: throw Util.missingProperty("values", "values", reader),
            id = id,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            searchQueryGroup = searchQueryGroup ?: throw Util.missingProperty("searchQueryGroup", "searchQueryGroup", reader),
            filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)

        )
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, value_: DropDownRangeFilter?) {
        // A null instance cannot be written, and the exception message points callers to nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            // Keys go out in declaration order, whatever order they were read in.
            beginObject()
            name("values")
            listOfValueRangeAdapter.toJson(writer, value_.values)
            name("id")
            nullableIntAdapter.toJson(writer, value_.id)
            name("name")
            stringAdapter.toJson(writer, value_.name)
            name("displayName")
            stringAdapter.toJson(writer, value_.displayName)
            name("variant")
            stringAdapter.toJson(writer, value_.variant)
            name("searchQueryGroup")
            stringAdapter.toJson(writer, value_.searchQueryGroup)
            name("filterType")
            filterTypeAdapter.toJson(writer, value_.filterType)
            endObject()
        }
    }
}
