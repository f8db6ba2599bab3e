/*
 * Converts ValueTagInput to and from a JSON object with the keys initialLoad and url. fromJson
 * reads the keys in any order into nullable locals. It then fails if either key was missing, and
 * builds the model. toJson always writes initialLoad first and url second. The sub-adapters are
 * looked up once per adapter instance.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "NullableBooleanElvis")
class ValueTagInputJsonAdapter(moshi: Moshi) : JsonAdapter<ValueTagInput>() {

    private val options = JsonReader.Options.of("initialLoad", "url")

    /**
     * Uses the primitive boolean type, so the model field gets a plain true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "initialLoad")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        // The capacity of 35 matches the label: 21 + 13 + 1 characters.
        return StringBuilder(35).apply {
            append("GeneratedJsonAdapter(").append("ValueTagInput").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ValueTagInput {
        var initialLoad: Boolean? = null
        var url: String? = null

        reader.beginObject()
        JSON@ while (reader.hasNext()) {
            // Index 0 is initialLoad and 1 is url. Unrecognised keys are skipped together with
            // their values, whatever their shape.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> initialLoad = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("initialLoad", "initialLoad", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // The value is built only after endObject. A malformed object therefore fails before any
        // missing-key check runs.
        return ValueTagInput(
            initialLoad = initialLoad ?: throw Util.missingProperty("initialLoad", "initialLoad", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValueTagInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("initialLoad")
        booleanAdapter.toJson(writer, value_.initialLoad)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
