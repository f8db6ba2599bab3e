/*
 * Reads and writes Paging as a JSON object with from and pageSize keys through one Int adapter.
 * fromJson notes in a bit mask which keys appeared. With both present it calls the plain
 * constructor. Otherwise it calls Kotlin's default-arguments constructor, found once by reflection
 * and cached in constructorRef, so missing keys take Paging's defaults. toJson always writes both
 * keys.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Paging].
 */
internal class PagingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Paging>() {
    /**
     * The index in this list is what selectName returns, so the when branches 0 and 1 must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "pageSize")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "from")

    @Volatile
    private var constructorRef: Constructor<Paging>? = null

    override fun fromJson(reader: JsonReader): Paging {
        // Values left at 0 here are not used by the constructor while their mask bit stays set.
        var from: Int? = 0
        var pageSize: Int? = 0
        // All bits set means every parameter takes its default; bit 0 is from and bit 1 is
        // pageSize. For input {"from": 20} the mask ends at -2, so pageSize gets its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as an absent key.
                    from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "from", "from", reader
                    )
                    mask0 = mask0 and (0x1.inv())
                }

                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageSize", "pageSize", reader
                    )
                    mask0 = mask0 and (0x2.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            Paging(
                from = from!!,
                pageSize = pageSize!!,
            )
        } else {
            val localConstructor: Constructor<Paging> = constructorRef
                ?: Paging::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                from,
                pageSize,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Paging?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("from")
        intAdapter.toJson(writer, value_.from)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Paging").append(')')
    }
}
