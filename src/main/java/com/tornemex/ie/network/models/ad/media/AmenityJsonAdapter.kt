/*
 * Converts Amenity to and from a JSON object through Moshi. fromJson matches each key against
 * options, reads its value with one of two string adapters into a local, and builds the Amenity
 * only after the object closes. toJson writes all eleven keys in a fixed order. size400x300 is the
 * only field that may be neither null nor absent.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmenityJsonAdapter(moshi: Moshi) : JsonAdapter<Amenity>() {
  /**
   * The order of these names sets the index that selectName returns and the when branches in
   * fromJson rely on. Inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("caption", "size1440x960", "size1200x1200", "size720x480", "size600x600", "size400x300",
          "size360x240", "size300x200", "size320x280", "size72x52", "size680x392")

  /**
   * This adapter is shared by the ten optional fields. The trailing "caption" is only the field
   * name passed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "caption")

  /**
   * This adapter is used only for size400x300, which Amenity declares non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "size400x300")

  /**
   * The capacity of 29 equals the length of "GeneratedJsonAdapter(Amenity)": 21 + 7 + 1
   * characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Amenity").append(')')
  }

  /**
   * A key that never appears leaves its local null, and that null is passed straight into the
   * optional fields.
   */
  override fun fromJson(reader: JsonReader): Amenity {
    var caption: String? = null
    var size1440x960: String? = null
    var size1200x1200: String? = null
    var size720x480: String? = null
    var size600x600: String? = null
    // size400x300 is declared nullable so that its absence can be detected before construction.
    var size400x300: String? = null
    var size360x240: String? = null
    var size300x200: String? = null
    var size320x280: String? = null
    var size72x52: String? = null
    var size680x392: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position in options, or -1 for any name not listed.
      when (reader.selectName(options)) {
        0 -> caption = nullableStringAdapter.fromJson(reader)
        1 -> size1440x960 = nullableStringAdapter.fromJson(reader)
        2 -> size1200x1200 = nullableStringAdapter.fromJson(reader)
        3 -> size720x480 = nullableStringAdapter.fromJson(reader)
        4 -> size600x600 = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null here fails at once, unlike the optional fields.
        5 -> {
          size400x300 = stringAdapter.fromJson(reader)
          if (size400x300 == null) {
            throw Util.unexpectedNull("size400x300", "size400x300", reader)
          }
        }
        6 -> size360x240 = nullableStringAdapter.fromJson(reader)
        7 -> size300x200 = nullableStringAdapter.fromJson(reader)
        8 -> size320x280 = nullableStringAdapter.fromJson(reader)
        9 -> size72x52 = nullableStringAdapter.fromJson(reader)
        10 -> size680x392 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to consume the whole unknown entry so the loop resumes on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If size400x300 never appeared, missingProperty is thrown here. For example, {"caption":"x"}
    // fails, while {"size400x300":"a"} yields an Amenity with ten nulls.
    return Amenity(
        caption = caption,
        size1440x960 = size1440x960,
        size1200x1200 = size1200x1200,
        size720x480 = size720x480,
        size600x600 = size600x600,
        size400x300 = size400x300 ?: throw Util.missingProperty("size400x300", "size400x300",
            reader),
        size360x240 = size360x240,
        size300x200 = size300x200,
        size320x280 = size320x280,
        size72x52 = size72x52,
        size680x392 = size680x392
    )
  }

  /**
   * The parameter is nullable only to satisfy JsonAdapter; a null value is refused rather than
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: Amenity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order whatever order they were read in. Optional values, null
    // included, go through nullableStringAdapter.
    writer.beginObject()
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.name("size1440x960")
    nullableStringAdapter.toJson(writer, value_.size1440x960)
    writer.name("size1200x1200")
    nullableStringAdapter.toJson(writer, value_.size1200x1200)
    writer.name("size720x480")
    nullableStringAdapter.toJson(writer, value_.size720x480)
    writer.name("size600x600")
    nullableStringAdapter.toJson(writer, value_.size600x600)
    writer.name("size400x300")
    stringAdapter.toJson(writer, value_.size400x300)
    writer.name("size360x240")
    nullableStringAdapter.toJson(writer, value_.size360x240)
    writer.name("size300x200")
    nullableStringAdapter.toJson(writer, value_.size300x200)
    writer.name("size320x280")
    nullableStringAdapter.toJson(writer, value_.size320x280)
    writer.name("size72x52")
    nullableStringAdapter.toJson(writer, value_.size72x52)
    writer.name("size680x392")
    nullableStringAdapter.toJson(writer, value_.size680x392)
    writer.endObject()
  }
}
