/*
 * Converts Filter to and from a JSON object with the keys name and values. Reading collects both
 * keys in any order, ignores others, and then requires both before building the model. Writing
 * emits name, then values. The string and list-of-string adapters are resolved once from the Moshi
 * instance and reused for every call.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "NullableBooleanElvis")
class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {

    private val options = JsonReader.Options.of("name", "values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * values must be a JSON array of strings. An empty array is accepted and gives an empty list.
     */
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values")

    override fun toString(): String {
        // The capacity of 28 matches the label: 21 + 6 + 1 characters.
        return StringBuilder(28).apply {
            append("GeneratedJsonAdapter(").append("Filter").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): Filter {
        var name: String? = null
        var values: List<String>? = null

        reader.beginObject()
        JSON@ while (reader.hasNext()) {
            // Index 0 is name and 1 is values. A JSON null under either key throws at once, while
            // -1 means the key and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> values = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("values", "values", reader)
            }
        }
        reader.endObject()
        // A missing name or values throws here. For example, {"name":"x"} fails on values.
        return Filter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Filter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("values")
        listOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
