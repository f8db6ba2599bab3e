/*
 * Moshi adapter that maps Paging to and from a flat JSON object of eight integer fields. fromJson
 * walks the object's keys once. selectName turns each known key into an index that chooses which
 * nullable local to fill, and unknown keys are skipped. After endObject, every local must be
 * non-null, otherwise the read fails. toJson requires a non-null value and writes the eight keys
 * in declaration order with the same shared int adapter.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PagingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Paging>() {
    /**
     * The index of each name here is the case number used in fromJson's when: totalPages is 0 and
     * totalResults is 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "totalPages",
            "currentPage",
            "pageSize",
            "nextFrom",
            "previousFrom",
            "displayingFrom",
            "displayingTo",
            "totalResults",
        )
    /**
     * A single primitive Int adapter reads and writes all eight fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalPages")

    override fun toString(): String = "GeneratedJsonAdapter(Paging)"

    override fun fromJson(reader: JsonReader): Paging {
        // Nullable locals record whether a key has been seen, because any Int, including 0, is a
        // valid value.
        var totalPages: Int? = null
        var currentPage: Int? = null
        var pageSize: Int? = null
        var nextFrom: Int? = null
        var previousFrom: Int? = null
        var displayingFrom: Int? = null
        var displayingTo: Int? = null
        var totalResults: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here, naming the field; an
                // absent key is reported later as missing.
                0 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages", "totalPages", reader)
                1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)
                2 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                3 -> nextFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextFrom", "nextFrom", reader)
                4 -> previousFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousFrom", "previousFrom", reader)
                5 -> displayingFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayingFrom", "displayingFrom", reader)
                6 -> displayingTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayingTo", "displayingTo", reader)
                7 -> totalResults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalResults", "totalResults", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields added by
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments are evaluated in the order written, so the error names the earliest
        // missing field: if both pageSize and totalResults are absent, missingProperty reports
        // pageSize.
        return Paging(
            totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            nextFrom = nextFrom ?: throw Util.missingProperty("nextFrom", "nextFrom", reader),
            previousFrom = previousFrom ?: throw Util.missingProperty("previousFrom", "previousFrom", reader),
            displayingFrom = displayingFrom ?: throw Util.missingProperty("displayingFrom", "displayingFrom", reader),
            displayingTo = displayingTo ?: throw Util.missingProperty("displayingTo", "displayingTo", reader),
            totalResults = totalResults ?: throw Util.missingProperty("totalResults", "totalResults", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Paging?,
    ) {
        // A null Paging cannot be written directly; wrap the adapter in nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The keys are written in the same order as the options list, so a round trip through
            // toJson and fromJson gives back an equal Paging.
            writer.beginObject()
            writer.name("totalPages")
            intAdapter.toJson(writer, value_.totalPages)
            writer.name("currentPage")
            intAdapter.toJson(writer, value_.currentPage)
            writer.name("pageSize")
            intAdapter.toJson(writer, value_.pageSize)
            writer.name("nextFrom")
            intAdapter.toJson(writer, value_.nextFrom)
            writer.name("previousFrom")
            intAdapter.toJson(writer, value_.previousFrom)
            writer.name("displayingFrom")
            intAdapter.toJson(writer, value_.displayingFrom)
            writer.name("displayingTo")
            intAdapter.toJson(writer, value_.displayingTo)
            writer.name("totalResults")
            intAdapter.toJson(writer, value_.totalResults)
            writer.endObject()
        }
    }
}
