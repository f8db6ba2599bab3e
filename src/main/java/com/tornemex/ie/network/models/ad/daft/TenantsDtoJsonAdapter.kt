/*
 * Reads and writes TenantsDto for Moshi using one Int adapter. fromJson scans the object, skips
 * unknown keys and builds the value directly. The only property has no default, so no mask or
 * reflective constructor is involved. toJson writes the single key back.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TenantsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TenantsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adultTenants")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "adultTenants",
    )

    /**
     * Capacity 32 is the exact length of GeneratedJsonAdapter(TenantsDto).
     */
    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("TenantsDto").append(')') }

    override fun fromJson(reader: JsonReader): TenantsDto {
        var adultTenants: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here, while a missing key fails after the loop as
                    // missingProperty; a repeated key keeps its last value.
                    adultTenants = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adultTenants",
                        "adultTenants",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        return TenantsDto(
            adultTenants = adultTenants ?: throw Util.missingProperty(
                "adultTenants",
                "adultTenants",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TenantsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adultTenants")
        this.intAdapter.toJson(writer, value_.adultTenants)
        writer.endObject()
    }
}
