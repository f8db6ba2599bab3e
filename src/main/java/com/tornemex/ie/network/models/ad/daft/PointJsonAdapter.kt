/*
 * Maps Point values to and from JSON, with latitude and longitude as numbers. fromJson starts both
 * locals at 0.0 and tracks in a two-bit mask which coordinates were read. When both were read it
 * calls the constructor directly. Otherwise it uses the cached default-argument constructor, so
 * missing coordinates get Point's 0.0 defaults.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Point>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    /**
     * Found on first need and reused; Volatile makes a value stored by one thread visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<Point>? = null

    /**
     * 27 is the length of "GeneratedJsonAdapter(Point)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Point").append(')')
    }

    override fun fromJson(reader: JsonReader): Point {
        // Starting at 0.0 means neither constructor call receives null; absent coordinates are
        // then replaced by Point's defaults through the mask.
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        // Bits 0..1 stay set for properties absent from the JSON, so their defaults apply
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A coordinate may be absent but not null: a JSON null throws unexpectedNull.
                    latitude =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    longitude =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask = mask and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both coordinates were present. Example: with only
        // latitude given, mask is -2, and the constructor call below fills longitude with its
        // default.
        return if (mask == -4) {
            Point(latitude!!, longitude!!)
        } else {
            val constructor = constructorRef ?: Point::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            constructor.newInstance(latitude, longitude, mask, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Point?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
