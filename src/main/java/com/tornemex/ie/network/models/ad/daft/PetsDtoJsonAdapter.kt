/*
 * Reads and writes PetsDto JSON objects with Moshi's streaming API. fromJson keeps each property
 * in a nullable local until the object ends, then builds the PetsDto. toJson writes both
 * properties back in the same order. No defaults exist, so both names must appear with non-null
 * values.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PetsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PetsDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("hasPets", "petDescription")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasPets")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "petDescription")

    /**
     * A JSON null for either property throws unexpectedNull while reading. A missing name throws
     * missingProperty only after endObject, so the whole object is consumed first. If a name
     * repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PetsDto {
        var hasPets: Boolean? = null
        var petDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasPets =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPets", "hasPets", reader)
                }
                1 -> {
                    petDescription =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "petDescription",
                            "petDescription",
                            reader,
                        )
                }
                -1 -> {
                    // Names outside the options table are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PetsDto(
            hasPets = hasPets ?: throw Util.missingProperty("hasPets", "hasPets", reader),
            petDescription = petDescription ?: throw Util.missingProperty("petDescription", "petDescription", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PetsDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasPets")
        booleanAdapter.toJson(writer, value_.hasPets)
        writer.name("petDescription")
        stringAdapter.toJson(writer, value_.petDescription)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the length of "GeneratedJsonAdapter(PetsDto)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PetsDto").append(')')
    }
}
