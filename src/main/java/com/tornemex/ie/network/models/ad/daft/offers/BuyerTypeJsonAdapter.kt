/*
 * Converts BuyerType objects to and from JSON objects that have the two boolean keys
 * firstTimeBuyer and mover, and both keys are required. Reading fills two nullable locals in one
 * pass over the object and builds the result only after the object closes. Writing emits both keys
 * in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyerTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuyerType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstTimeBuyer", "mover")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "firstTimeBuyer")

    override fun toString(): String = "GeneratedJsonAdapter(BuyerType)"

    override fun fromJson(reader: JsonReader): BuyerType {
        var firstTimeBuyer: Boolean? = null
        var mover: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once with unexpectedNull, and a repeated key
                // overwrites the earlier value.
                0 -> firstTimeBuyer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimeBuyer",
                        "firstTimeBuyer", reader)
                1 -> mover = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mover", "mover", reader)
                -1 -> {
                    // Names not in options come back as -1 and are skipped together with their
                    // value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty, so {"mover":
        // true} alone fails on firstTimeBuyer.
        return BuyerType(
                firstTimeBuyer = firstTimeBuyer ?: throw Util.missingProperty("firstTimeBuyer", "firstTimeBuyer",
                        reader),
                mover = mover ?: throw Util.missingProperty("mover", "mover", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyerType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstTimeBuyer")
        booleanAdapter.toJson(writer, value_.firstTimeBuyer)
        writer.name("mover")
        booleanAdapter.toJson(writer, value_.mover)
        writer.endObject()
    }
}
