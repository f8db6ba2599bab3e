/*
 * Moshi adapter that reads and writes MappedAdId as a JSON object. fromJson streams the object's
 * keys, matching them against options and keeping each value in a nullable local. Unknown keys are
 * skipped. A missing key and an explicit null both throw. toJson writes both keys in a fixed
 * order.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MappedAdIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MappedAdId>() {
    /**
     * selectName gives 0 for "id", 1 for "site" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "site")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "site")

    override fun toString(): String = "GeneratedJsonAdapter(MappedAdId)"

    override fun fromJson(reader: JsonReader): MappedAdId {
        var id: Int? = null
        var site: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a key that never appears is caught after
                // the loop by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> site = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site", "site", reader)
                -1 -> {
                    // Both the name and its value are consumed so the reader stays in step, e.g.
                    // {"id":5,"x":[1],"site":"a"} gives MappedAdId(5, "a").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key repeats, the last value read wins.
        return MappedAdId(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            site = site ?: throw Util.missingProperty("site", "site", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MappedAdId?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value_.id)
            writer.name("site")
            stringAdapter.toJson(writer, value_.site)
            writer.endObject()
        }
    }
}
