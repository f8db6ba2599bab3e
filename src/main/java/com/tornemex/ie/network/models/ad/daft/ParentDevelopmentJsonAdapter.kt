/*
 * Converts between JSON objects and ParentDevelopment values with Moshi's streaming reader and
 * writer. fromJson matches each name against the options table and reads the value with the
 * adapter for its type. It also records in a bitmask which of the five nullable properties
 * appeared. When all five appeared it calls the primary constructor; otherwise it calls the
 * default-argument constructor, looked up once by reflection and cached, and passes the mask so
 * absent properties take their defaults. toJson writes all six properties in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentDevelopmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentDevelopment>() {
    /**
     * The order fixes the index that selectName returns: 0 is id and 5 is image, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "numBedrooms", "daftShortcode", "title", "seoFriendlyPath", "image",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * This one adapter serves all four nullable String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "numBedrooms",
    )
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    /**
     * Reflective constructor, found on first need and reused; Volatile makes a value stored by one
     * thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParentDevelopment>? = null

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(ParentDevelopment)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ParentDevelopment").append(')')
    }

    /**
     * id is required: a JSON null for it throws unexpectedNull at once, and its absence throws
     * missingProperty only after the whole object is read. The other properties accept null, and
     * an explicit null still counts as present, so it overrides any default.
     */
    override fun fromJson(reader: JsonReader): ParentDevelopment {
        var id: Int? = null
        var numBedrooms: String? = null
        var daftShortcode: String? = null
        var title: String? = null
        var seoFriendlyPath: String? = null
        var image: Image? = null
        // Bits 1..5 stay set for properties absent from the JSON, so their defaults apply
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    numBedrooms = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 to mark numBedrooms as present; bits 2 to 5 do the same for the
                    // following properties, and bit 0 is never cleared because id has no default.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    daftShortcode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    seoFriendlyPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 to 5 cleared, so this holds only when all five optional properties
        // appeared. Example: without image, bit 5 stays set, mask is -31, and the other branch
        // runs.
        if (mask == -63) {
            return ParentDevelopment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                numBedrooms = numBedrooms,
                daftShortcode = daftShortcode,
                title = title,
                seoFriendlyPath = seoFriendlyPath,
                image = image,
            )
        } else {
            // The parameter list matches Kotlin's default-argument constructor: the six
            // properties, then the Int mask, then the marker.
            val constructor = constructorRef ?: ParentDevelopment::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Image::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // marker argument is passed as null.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                numBedrooms,
                daftShortcode,
                title,
                seoFriendlyPath,
                image,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writes every property, including null ones, under the same names as the options table, so
     * fromJson can read back what this writes.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ParentDevelopment?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("numBedrooms")
        nullableStringAdapter.toJson(writer, value_.numBedrooms)
        writer.name("daftShortcode")
        nullableStringAdapter.toJson(writer, value_.daftShortcode)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("seoFriendlyPath")
        nullableStringAdapter.toJson(writer, value_.seoFriendlyPath)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
