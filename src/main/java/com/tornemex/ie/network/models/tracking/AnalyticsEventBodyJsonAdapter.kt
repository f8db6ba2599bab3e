/*
 * Converts an AnalyticsEventBody to and from a JSON object with the keys adId, featuredLevel and
 * type. All three keys must be present and non-null when reading. Unknown keys are skipped, and
 * toJson writes the three keys in a fixed order.
 */
package com.tornemex.ie.network.models.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnalyticsEventBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEventBody>() {
    /**
     * The position of each name here is the branch number used in fromJson.
     */
    private val options = JsonReader.Options.of("adId",
            "featuredLevel",
            "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "adId")

    /**
     * One String adapter is used for both featuredLevel and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "featuredLevel")

    override fun fromJson(reader: JsonReader): AnalyticsEventBody {
        var adId: Int? = null
        var featuredLevel: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adId = intAdapter.fromJson(reader)
                    // The elvis expression is used only for its throw: a JSON null value stops
                    // reading at once and names the key.
                    adId ?: throw Util.unexpectedNull("adId",
                            "adId", reader)
                }
                1 -> {
                    featuredLevel = stringAdapter.fromJson(reader)
                    featuredLevel ?: throw Util.unexpectedNull("featuredLevel",
                            "featuredLevel", reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    type ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
            }
        }
        reader.endObject()
        // Each field is checked on its own, so {"adId":5,"type":"x"} fails with a missingProperty
        // error for featuredLevel.
        return AnalyticsEventBody(adId = adId ?: throw Util.missingProperty("adId", "adId",
                reader),
                featuredLevel = featuredLevel ?: throw Util.missingProperty("featuredLevel",
                        "featuredLevel", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * A null value throws; otherwise adId, featuredLevel and type are written in that order.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsEventBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        intAdapter.toJson(writer, value.adId)
        writer.name("featuredLevel")
        stringAdapter.toJson(writer, value.featuredLevel)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(AnalyticsEventBody)"; 40 is only the starting capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("AnalyticsEventBody")
            append(')')
        }
    }
}
