/*
 * Reads and writes Facility objects as JSON objects with two string keys, key and name. fromJson
 * collects both in any order, skips unknown keys, and calls the Facility constructor directly,
 * because neither property has a default and no bitmask is needed. toJson writes them back under
 * the same names. One non-null String adapter serves both keys.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Facility>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "name",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key",
        )

    /**
     * The capacity 30 is the exact length of the result: 21 characters of GeneratedJsonAdapter(, 8
     * of Facility and 1 for the closing parenthesis.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Facility").append(')')
        }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): Facility {
        reader.beginObject()

        var key: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for key or name fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty when the Facility is built.
                0 ->
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "key",
                            "key",
                            reader,
                        )
                1 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Facility(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Facility?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
