package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

/**
 * Reads and writes Amenity. size400x300 is the one required field; input without it, or with it
 * null, fails with JsonDataException.
 */
class AmenityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Amenity>() {
  /**
   * The branch numbers in fromJson follow this list's order, so adding or moving a name means
   * renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption",
      "size1440x960", "size1200x1200", "size720x480", "size600x600", "size400x300", "size360x240",
      "size300x200", "size320x280", "size72x52", "size680x392")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caption")

  /**
   * This is a separate adapter for the single field that Amenity declares non-nullable.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "size400x300")

  override fun toString(): String = "GeneratedJsonAdapter(Amenity)"

  override fun fromJson(reader: JsonReader): Amenity {
    reader.beginObject()
    var caption: String? = null
    var size1440x960: String? = null
    var size1200x1200: String? = null
    var size720x480: String? = null
    var size600x600: String? = null
    var size400x300: String? = null
    var size360x240: String? = null
    var size300x200: String? = null
    var size320x280: String? = null
    var size72x52: String? = null
    var size680x392: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> caption = nullableStringAdapter.fromJson(reader)
        1 -> size1440x960 = nullableStringAdapter.fromJson(reader)
        2 -> size1200x1200 = nullableStringAdapter.fromJson(reader)
        3 -> size720x480 = nullableStringAdapter.fromJson(reader)
        4 -> size600x600 = nullableStringAdapter.fromJson(reader)
        // An explicit null for size400x300 fails here at once. Every other field accepts null.
        5 -> size400x300 = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'size400x300' was null at ${reader.path}")
        6 -> size360x240 = nullableStringAdapter.fromJson(reader)
        7 -> size300x200 = nullableStringAdapter.fromJson(reader)
        8 -> size320x280 = nullableStringAdapter.fromJson(reader)
        9 -> size72x52 = nullableStringAdapter.fromJson(reader)
        10 -> size680x392 = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // A key that never appears leaves its local null, so the missing required key is caught here
    // instead of in the loop. If a key repeats, the last value read wins.
    return Amenity(
        caption = caption,
        size1440x960 = size1440x960,
        size1200x1200 = size1200x1200,
        size720x480 = size720x480,
        size600x600 = size600x600,
        size400x300 = size400x300 ?: throw JsonDataException(
            "Required property 'size400x300' missing at ${reader.path}"),
        size360x240 = size360x240,
        size300x200 = size300x200,
        size320x280 =size320x280,
        size72x52 = size72x52,
        size680x392 = size680x392
    )
  }

  /**
   * A null Amenity is rejected outright rather than written as null.
   */
  override fun toJson(writer: JsonWriter, value: Amenity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written on each call, whatever its value, in the same order as options.
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.name("size1440x960")
    nullableStringAdapter.toJson(writer, value.size1440x960)
    writer.name("size1200x1200")
    nullableStringAdapter.toJson(writer, value.size1200x1200)
    writer.name("size720x480")
    nullableStringAdapter.toJson(writer, value.size720x480)
    writer.name("size600x600")
    nullableStringAdapter.toJson(writer, value.size600x600)
    writer.name("size400x300")
    stringAdapter.toJson(writer, value.size400x300)
    writer.name("size360x240")
    nullableStringAdapter.toJson(writer, value.size360x240)
    writer.name("size300x200")
    nullableStringAdapter.toJson(writer, value.size300x200)
    writer.name("size320x280")
    nullableStringAdapter.toJson(writer, value.size320x280)
    writer.name("size72x52")
    nullableStringAdapter.toJson(writer, value.size72x52)
    writer.name("size680x392")
    nullableStringAdapter.toJson(writer, value.size680x392)
    writer.endObject()
  }
}
