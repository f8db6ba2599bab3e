/*
 * Reads and writes ReportAdReasonDto, whose three fields are all nullable and all have defaults.
 * fromJson clears one bit of mask0 for each field that appears in the JSON, whatever its value.
 * After the object ends, the mask picks either the direct constructor or the defaults constructor.
 * The defaults constructor is found by reflection once and cached in constructorRef. toJson writes
 * all three names, null values included.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportAdReasonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReportAdReasonDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text")

    /**
     * javaObjectType gives the boxed Integer adapter, so a JSON null reads as null instead of
     * throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<ReportAdReasonDto>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ReportAdReasonDto)"


    override fun fromJson(reader: JsonReader): ReportAdReasonDto {
        var id: Int? = null
        var title: String? = null
        var text: String? = null
        // Bit 1 tracks id, bit 2 tracks title and bit 4 tracks text. A bit still set at the end
        // means that field takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit "id": null stays null
                    // instead of taking the default 0.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared. For example, JSON with only "id" leaves
        // mask0 at 0xfffffffe, so the reflective branch runs and title and text get their
        // defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReportAdReasonDto(
                id = id,
                title = title,
                text = text
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReportAdReasonDto> =
                this.constructorRef ?:
            ReportAdReasonDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                title,
                text,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReportAdReasonDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
