/*
 * Converts AdReply to and from JSON using Moshi's nullable Int and Boolean adapters. Both
 * properties are optional: fromJson treats a missing key and a JSON null alike, leaving the value
 * null, and never throws for absent data. toJson requires a non-null AdReply and writes count,
 * then isEnquired.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdReplyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdReply>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "count",
            "isEnquired",
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "count",
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isEnquired",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AdReply)"

    override fun fromJson(reader: JsonReader): AdReply {
        reader.beginObject()
        var count: Int? = null
        var isEnquired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than count and isEnquired are skipped along with their values, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> isEnquired = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaults are consulted and anything not read stays null; for example {"count":3}
        // gives AdReply(3, null).
        return AdReply(
            count = count,
            isEnquired = isEnquired,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        reply: AdReply?,
    ) {
        if (reply == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed on to the nullable adapters, so whether their names appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, reply.count)
        writer.name("isEnquired")
        nullableBooleanAdapter.toJson(writer, reply.isEnquired)
        writer.endObject()
    }
}
