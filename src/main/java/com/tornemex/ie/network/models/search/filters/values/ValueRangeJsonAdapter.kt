/*
 * Converts ValueRange to and from JSON objects with the keys valueType, from and to. Reading
 * stores each known key in a nullable local, then checks all three once the object closes and
 * builds the model. Writing emits the three keys in that fixed order. The string and list adapters
 * are fetched once from the Moshi instance at construction and reused on every call.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "NullableBooleanElvis")
class ValueRangeJsonAdapter(moshi: Moshi) : JsonAdapter<ValueRange>() {

    /**
     * Each name's index picks the branch in fromJson: 0 is valueType, 1 is from, 2 is to.
     */
    private val options = JsonReader.Options.of("valueType", "from", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "valueType")

    /**
     * One adapter serves both from and to, because both are List<ValueOption>.
     */
    private val listOfValueOptionAdapter =
        moshi.adapter<List<ValueOption>>(Types.newParameterizedType(List::class.java, ValueOption::class.java), emptySet(), "from")

    override fun toString(): String {
        // The capacity of 32 is the exact label length: 21 + 10 + 1 characters.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("ValueRange").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ValueRange {
        var valueType: String? = null
        var from: List<ValueOption>? = null
        var to: List<ValueOption>? = null

        reader.beginObject()
        JSON@ while (reader.hasNext()) {
            // An unknown key gives -1, and the key and its value are skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> valueType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valueType", "valueType", reader)
                1 -> from = listOfValueOptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                2 -> to = listOfValueOptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
            }
        }
        reader.endObject()
        // A key missing from the object throws here. An explicit JSON null already threw while
        // reading.
        return ValueRange(
            valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValueRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("valueType")
        stringAdapter.toJson(writer, value_.valueType)
        writer.name("from")
        listOfValueOptionAdapter.toJson(writer, value_.from)
        writer.name("to")
        listOfValueOptionAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}
