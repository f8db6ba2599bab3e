/*
 * Converts PriceHistory to and from a JSON object whose four properties are all strings, sharing
 * one String adapter. fromJson collects each value into a nullable local as names arrive in any
 * order, then requires all four once the object closes. toJson writes them in the fixed order
 * date, price, direction, priceDifference. There are no defaults and no bitmask, so the primary
 * constructor is always used.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceHistoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceHistory>() {
    /**
     * Indices 0 to 3 returned by selectName follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "price", "direction", "priceDifference")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * A JSON null for any property fails at once with unexpectedNull. A missing property fails
     * with missingProperty after endObject, checked in declaration order, so when both date and
     * price are absent the error names date.
     */
    override fun fromJson(reader: JsonReader): PriceHistory {
        var date: String? = null
        var price: String? = null
        var direction: String? = null
        var priceDifference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                1 -> {
                    price =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                }
                2 -> {
                    direction =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                }
                3 -> {
                    priceDifference =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "priceDifference",
                            "priceDifference",
                            reader,
                        )
                }
                -1 -> {
                    // Names outside the table are skipped with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceHistory(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            priceDifference = priceDifference ?: throw Util.missingProperty("priceDifference", "priceDifference", reader),
        )
    }

    /**
     * Output names match the options table, so fromJson reads back what this writes.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PriceHistory?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("priceDifference")
        stringAdapter.toJson(writer, value_.priceDifference)
        writer.endObject()
    }

    /**
     * 34 is the length of "GeneratedJsonAdapter(PriceHistory)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PriceHistory").append(')')
    }
}
