/*
 * Reads and writes RangeFilter as a JSON object with from, name and to keys, using a nullable
 * String adapter for the bounds and a non-null one for name. fromJson tracks in a bit mask only
 * whether to appeared, because to is the only parameter with a default. If to appeared, the plain
 * constructor is used; otherwise the cached default-arguments constructor fills it in. A missing
 * or null name makes either path throw.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RangeFilter].
 */
internal class RangeFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RangeFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "name", "to")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "from")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<RangeFilter>? = null

    override fun fromJson(reader: JsonReader): RangeFilter {
        var from: String? = null
        var name: String? = null
        var to: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is accepted, and an absent from also stays null, since from
                    // has no default.
                    from = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit null throws here; an absent name is caught only after the loop,
                    // by missingProperty.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                2 -> {
                    to = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches the position of to in the constructor. With to present the
                    // mask becomes 0xfffffffb and the plain constructor runs; when to is absent
                    // the mask stays -1 and to takes its default of null.
                    mask0 = mask0 and (0x4.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffb.toInt()) {
            RangeFilter(
                from = from,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                to = to,
            )
        } else {
            // Found once by reflection and reused; the parameters are the three strings, the Int
            // mask, then the constructor marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RangeFilter> = constructorRef
                ?: RangeFilter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                from,
                name ?: throw Util.missingProperty("name", "name", reader),
                to,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RangeFilter?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("from")
        // Whether a null bound appears as JSON null or is dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.from)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RangeFilter").append(')')
    }
}
