/*
 * Converts an Image to and from a flat JSON object of 18 optional string properties, one for each
 * size key. fromJson matches each incoming key against options and reads its value into a local
 * with one shared nullable String adapter. It skips unknown keys and builds the Image once the
 * object closes. toJson writes the same 18 keys in the same order. The when branches in fromJson
 * switch on each name's index in options, so the list and the branches must change together.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * Indexes follow declaration order, so selectName returns 0 for size2400x2400 and 17 for
     * size300x200. Inserting a name shifts every later index, and the when branches must then be
     * renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "size2400x2400", "size2400x1800", "size2400x1600", "size1600x1200", "size1440x960", "size1200x1200",
        "size1200x900", "size1200x800", "size800x600", "size720x480", "size600x600", "size600x450", "size600x400",
        "size400x300", "size360x240", "size300x300", "size300x225", "size300x200"
    )

    /**
     * One adapter serves all 18 properties because each is a nullable String, and a JSON null is
     * read as a Kotlin null rather than failing. The field name passed here names only the first
     * property.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        kotlin.collections.emptySet(),
        "size2400x2400"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Image)"
    }

    override fun fromJson(reader: JsonReader): Image {
        // Every local starts null, so a key absent from the JSON leaves its property null in the
        // result. If a key appears twice, the later value overwrites the earlier one.
        var size2400x2400: String? = null
        var size2400x1800: String? = null
        var size2400x1600: String? = null
        var size1600x1200: String? = null
        var size1440x960: String? = null
        var size1200x1200: String? = null
        var size1200x900: String? = null
        var size1200x800: String? = null
        var size800x600: String? = null
        var size720x480: String? = null
        var size600x600: String? = null
        var size600x450: String? = null
        var size600x400: String? = null
        var size400x300: String? = null
        var size360x240: String? = null
        var size300x300: String? = null
        var size300x225: String? = null
        var size300x200: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index, for example 6 for
            // size1200x900. Any other name returns -1 and is not consumed.
            when (reader.selectName(options)) {
                0 -> size2400x2400 = nullableStringAdapter.fromJson(reader)
                1 -> size2400x1800 = nullableStringAdapter.fromJson(reader)
                2 -> size2400x1600 = nullableStringAdapter.fromJson(reader)
                3 -> size1600x1200 = nullableStringAdapter.fromJson(reader)
                4 -> size1440x960 = nullableStringAdapter.fromJson(reader)
                5 -> size1200x1200 = nullableStringAdapter.fromJson(reader)
                6 -> size1200x900 = nullableStringAdapter.fromJson(reader)
                7 -> size1200x800 = nullableStringAdapter.fromJson(reader)
                8 -> size800x600 = nullableStringAdapter.fromJson(reader)
                9 -> size720x480 = nullableStringAdapter.fromJson(reader)
                10 -> size600x600 = nullableStringAdapter.fromJson(reader)
                11 -> size600x450 = nullableStringAdapter.fromJson(reader)
                12 -> size600x400 = nullableStringAdapter.fromJson(reader)
                13 -> size400x300 = nullableStringAdapter.fromJson(reader)
                14 -> size360x240 = nullableStringAdapter.fromJson(reader)
                15 -> size300x300 = nullableStringAdapter.fromJson(reader)
                16 -> size300x225 = nullableStringAdapter.fromJson(reader)
                17 -> size300x200 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending, so it must be skipped before its value.
                    // Together these two calls drop an unknown key such as size100x100 along with
                    // its whole value, even a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The values are passed by position, so this order has to match the parameter order of
        // Image's constructor. A swap would still compile but would put values under the wrong
        // sizes.
        return Image(
            size2400x2400,
            size2400x1800,
            size2400x1600,
            size1600x1200,
            size1440x960,
            size1200x1200,
            size1200x900,
            size1200x800,
            size800x600,
            size720x480,
            size600x600,
            size600x450,
            size600x400,
            size400x300,
            size360x240,
            size300x300,
            size300x225,
            size300x200
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Only non-null values are accepted here. Callers that may pass null must wrap this
        // adapter with nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All 18 names are written even when the value is null. Moshi's writer then drops a null
        // pair unless serializeNulls is enabled on it.
        writer.name("size2400x2400")
        nullableStringAdapter.toJson(writer, value.size2400x2400)
        writer.name("size2400x1800")
        nullableStringAdapter.toJson(writer, value.size2400x1800)
        writer.name("size2400x1600")
        nullableStringAdapter.toJson(writer, value.size2400x1600)
        writer.name("size1600x1200")
        nullableStringAdapter.toJson(writer, value.size1600x1200)
        writer.name("size1440x960")
        nullableStringAdapter.toJson(writer, value.size1440x960)
        writer.name("size1200x1200")
        nullableStringAdapter.toJson(writer, value.size1200x1200)
        writer.name("size1200x900")
        nullableStringAdapter.toJson(writer, value.size1200x900)
        writer.name("size1200x800")
        nullableStringAdapter.toJson(writer, value.size1200x800)
        writer.name("size800x600")
        nullableStringAdapter.toJson(writer, value.size800x600)
        writer.name("size720x480")
        nullableStringAdapter.toJson(writer, value.size720x480)
        writer.name("size600x600")
        nullableStringAdapter.toJson(writer, value.size600x600)
        writer.name("size600x450")
        nullableStringAdapter.toJson(writer, value.size600x450)
        writer.name("size600x400")
        nullableStringAdapter.toJson(writer, value.size600x400)
        writer.name("size400x300")
        nullableStringAdapter.toJson(writer, value.size400x300)
        writer.name("size360x240")
        nullableStringAdapter.toJson(writer, value.size360x240)
        writer.name("size300x300")
        nullableStringAdapter.toJson(writer, value.size300x300)
        writer.name("size300x225")
        nullableStringAdapter.toJson(writer, value.size300x225)
        writer.name("size300x200")
        nullableStringAdapter.toJson(writer, value.size300x200)
        writer.endObject()
    }
}
