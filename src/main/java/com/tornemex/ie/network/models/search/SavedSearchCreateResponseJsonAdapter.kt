/*
 * Converts between JSON objects and SavedSearchCreateResponse using Moshi. fromJson walks the
 * object's keys and matches each against a fixed name table. It decodes known values with the int
 * and string adapters resolved once at construction, and skips unknown keys. It builds the
 * response only once all three fields have been seen. toJson writes the same three fields back in
 * a fixed order.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SavedSearchCreateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SavedSearchCreateResponse>() {
    /**
     * The index of each name here is the number selectName returns, so this order must match the
     * 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "savedSearchID")

    /**
     * One int adapter serves both status and savedSearchID, since both are non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): SavedSearchCreateResponse {
        var status: Int? = null
        var message: String? = null
        var savedSearchID: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options; skipping both the name and
                    // its value moves the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while a key that is absent is only caught
                    // after the loop.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    savedSearchID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedSearchID", "savedSearchID", reader)
                }
            }
        }
        reader.endObject()
        // Any field still null was never present, e.g. {"status":200,"message":"ok"} fails here on
        // savedSearchID.
        return SavedSearchCreateResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            savedSearchID = savedSearchID ?: throw Util.missingProperty("savedSearchID", "savedSearchID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SavedSearchCreateResponse?) {
        if (value_ == null) {
            // Null input is refused, so callers wanting null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("savedSearchID")
        intAdapter.toJson(writer, value_.savedSearchID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedSearchCreateResponse)"
}
