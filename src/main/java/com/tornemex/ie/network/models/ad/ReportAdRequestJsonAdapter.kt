/*
 * Reads and writes ReportAdRequest as a JSON object with four required fields: two ints and two
 * strings. fromJson fills a nullable local for each field and skips unknown names. Because there
 * are no defaults, it calls the constructor directly and needs no mask or reflection. A field that
 * is JSON null throws while it is read, and a field that is absent throws when the object is
 * built. toJson writes the four names in a fixed order.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportAdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReportAdRequest>() {
    /**
     * selectName returns each name's index in this list, and the when cases in fromJson are
     * numbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adId", "message", "reason", "site")

    /**
     * Shared by adId and reason. The name given here only labels the adapter, so reason uses it
     * too.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "adId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        "GeneratedJsonAdapter(ReportAdRequest)"


    override fun fromJson(reader: JsonReader): ReportAdRequest {
        var adId: Int? = null
        var message: String? = null
        var reason: Int? = null
        var site: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each field rejects JSON null as soon as it is read. A repeated key overwrites
                // the earlier value.
                0 -> adId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adId", "adId", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> reason = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "reason", reader)
                3 -> site = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("site", "site", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several fields are missing, the error names
        // adId first, then message, then reason, then site.
        return ReportAdRequest(
            adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            site = site ?: throw Util.missingProperty("site", "site", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportAdRequest?) {
        if (value == null) {
            // The adapter is not null-safe, so a null value throws instead of writing JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values."
            )
        }
        writer.beginObject()
        writer.name("adId")
        intAdapter.toJson(writer, value.adId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("reason")
        intAdapter.toJson(writer, value.reason)
        writer.name("site")
        stringAdapter.toJson(writer, value.site)
        writer.endObject()
    }
}
