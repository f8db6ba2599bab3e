/*
 * Moshi adapter for PageBranding in which all three fields are nullable strings. One nullable
 * string adapter serves every field. fromJson leaves a field null whether its key is absent or
 * holds JSON null, and it skips unknown keys. toJson writes all three names every time; whether
 * null values actually appear in the output depends on the writer's serializeNulls setting.
 */
package com.tornemex.ie.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageBrandingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageBranding>() {
    /**
     * selectName maps these keys to indices 0, 1 and 2 in this order; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "standardLogo",
            "squareLogo",
            "backgroundColour",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "standardLogo")

    override fun toString(): String = "GeneratedJsonAdapter(PageBranding)"

    override fun fromJson(reader: JsonReader): PageBranding {
        var standardLogo: String? = null
        var squareLogo: String? = null
        var backgroundColour: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so {"standardLogo":null} and {} both produce standardLogo =
                // null.
                0 -> standardLogo = nullableStringAdapter.fromJson(reader)
                1 -> squareLogo = nullableStringAdapter.fromJson(reader)
                2 -> backgroundColour = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned for the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built without checks, so an empty JSON object yields a PageBranding with
        // all three fields null.
        return PageBranding(
            standardLogo = standardLogo,
            squareLogo = squareLogo,
            backgroundColour = backgroundColour,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PageBranding?,
    ) {
        // A null PageBranding cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("standardLogo")
            nullableStringAdapter.toJson(writer, value_.standardLogo)
            writer.name("squareLogo")
            nullableStringAdapter.toJson(writer, value_.squareLogo)
            writer.name("backgroundColour")
            nullableStringAdapter.toJson(writer, value_.backgroundColour)
            writer.endObject()
        }
    }
}
