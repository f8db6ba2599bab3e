/*
 * Reads and writes FilterResponse as a JSON object with name, showByDefault and hideByDefault.
 * Both list adapters are looked up for List<BaseFilter> when this adapter is built; BaseFilter is
 * abstract, so the Moshi instance must already hold an adapter that can produce concrete filters.
 * name and showByDefault are required, while hideByDefault may be null or absent.
 */
package com.tornemex.ie.network.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class FilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilterResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "showByDefault", "hideByDefault")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Uses the same List<BaseFilter> type as the next field; only the Kotlin nullability differs,
     * and that decides whether fromJson checks for null.
     */
    private val listOfBaseFilterAdapter: JsonAdapter<List<BaseFilter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseFilter::class.java),
            emptySet(), "showByDefault")

    private val nullableListOfBaseFilterAdapter: JsonAdapter<List<BaseFilter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseFilter::class.java),
            emptySet(), "hideByDefault")


    /**
     * Capacity 36 is 21 for the prefix, 14 for the class name and 1 for the bracket.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): FilterResponse {
        var name: String? = null
        var showByDefault: List<BaseFilter>? = null
        var hideByDefault: List<BaseFilter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values are dropped without affecting the
                    // result.
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // A JSON null here fails at once, while an empty array is accepted as an empty
                    // list.
                    showByDefault = listOfBaseFilterAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("showByDefault", "showByDefault", reader)
                }
                2 -> {
                    // Whatever the list adapter yields, null included, is kept without a check.
                    hideByDefault = nullableListOfBaseFilterAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing name or showByDefault throws here, after the object has been fully consumed.
        return FilterResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            showByDefault = showByDefault ?: throw Util.missingProperty("showByDefault", "showByDefault", reader),
            hideByDefault = hideByDefault
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FilterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("name")
            stringAdapter.toJson(writer, value_.name)
            name("showByDefault")
            listOfBaseFilterAdapter.toJson(writer, value_.showByDefault)
            name("hideByDefault")
            nullableListOfBaseFilterAdapter.toJson(writer, value_.hideByDefault)
            endObject()
        }
    }
}
