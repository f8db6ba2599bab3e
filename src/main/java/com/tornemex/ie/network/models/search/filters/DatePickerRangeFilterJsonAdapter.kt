/*
 * Converts DatePickerRangeFilter to and from a JSON object with the seven keys values, id, name,
 * displayName, variant, searchQueryGroup and filterType. The constructor fetches one Moshi adapter
 * per value type, and fromJson and toJson hand each field to them. Reading collects fields in any
 * key order into locals and builds the filter only after endObject, failing on a null or absent
 * required field, while id alone may be null or missing. Writing emits the keys in a fixed order.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueDateRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class DatePickerRangeFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DatePickerRangeFilter>() {
    /**
     * selectName returns the position of the matched key in this list, so the when branches 0 to 6
     * depend on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name",
        "displayName", "variant", "searchQueryGroup", "filterType")

    private val listOfValueDateRangeAdapter: JsonAdapter<List<ValueDateRange>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueDateRange::class.java),
        emptySet(), "values")

    /**
     * The boxed Integer type lets this adapter read and write null for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by name, displayName, variant and searchQueryGroup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
        emptySet(), "filterType")

    /**
     * Capacity 43 is exactly the result's length: 21 for the prefix, 21 for the class name and 1
     * for the closing bracket.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DatePickerRangeFilter").append(')')
    }

    public override fun fromJson(reader: JsonReader): DatePickerRangeFilter {
        reader.beginObject()
        var values: List<ValueDateRange>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName discards the key and skipValue the whole
                    // value, including nested arrays or objects.
                    reader.skipValue()
                }
                0 -> {
                        // An explicit JSON null is rejected here, at the reader's current path,
                        // instead of after the whole object.
                        values = listOfValueDateRangeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("values", "values", reader)
                }
                1 -> {
                    // No null check: a JSON null and a missing key both leave id null.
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
        // Required fields still null at this point never appeared, so each throws a
        // missing-property error, and the first absent one in this order is reported.
        return DatePickerRangeFilter(
            values = values ?: throw Util.missingProperty("values", "values", reader),
            id = id,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            searchQueryGroup = searchQueryGroup ?: throw Util.missingProperty("searchQueryGroup", "searchQueryGroup", reader),
            filterType = filterType ?: throw Util.missingProperty("filterType", "filterType", reader)

        )
    }

    public override fun toJson(writer: JsonWriter, value_: DatePickerRangeFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            // Keys are written in this fixed order whatever order they were read in, and id is
            // passed on even when null.
            beginObject()
            name("values")
            listOfValueDateRangeAdapter.toJson(writer, value_.values)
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
