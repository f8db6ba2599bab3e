/*
 * Converts Bidder to and from a JSON object with the keys alias, bidderId, createDate, isMe and
 * status. It uses three Moshi adapters fetched in the constructor, each reused for every field of
 * its type. fromJson starts every field at null and fills only the keys it finds, so absent or
 * unknown keys never fail the parse. toJson writes the five keys in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BidderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bidder>() {
    /**
     * Order matters: selectName's index 2 must stay createDate to match the when branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "bidderId",
            "createDate", "isMe", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alias")

    /**
     * Also used for createDate; a JSON value that is not an integer in Int range makes reading
     * fail rather than being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "bidderId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMe")

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Bidder)": 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Bidder").append(')') }

    override fun fromJson(reader: JsonReader): Bidder {
        var alias: String? = null
        var bidderId: Int? = null
        var createDate: Int? = null
        var isMe: Boolean? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alias = nullableStringAdapter.fromJson(reader)
                1 -> bidderId = nullableIntAdapter.fromJson(reader)
                2 -> createDate = nullableIntAdapter.fromJson(reader)
                3 -> isMe = nullableBooleanAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending after selectName, so it is dropped first
                    // and then its value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bidder(
                alias = alias,
                bidderId = bidderId,
                createDate = createDate,
                isMe = isMe,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: Bidder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("bidderId")
        nullableIntAdapter.toJson(writer, value_.bidderId)
        writer.name("createDate")
        nullableIntAdapter.toJson(writer, value_.createDate)
        writer.name("isMe")
        nullableBooleanAdapter.toJson(writer, value_.isMe)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
