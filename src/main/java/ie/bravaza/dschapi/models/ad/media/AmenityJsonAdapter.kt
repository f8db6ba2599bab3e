package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonDataException

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

/**
 * Reads and writes Amenity. size400x300 is the one required field; input without it, or with it
 * null, fails with JsonDataException.
 */
class AmenityJsonAdapter(
  moshi: h0_2
) : r_2<Amenity>() {
  /**
   * The branch numbers in fromJson follow this list's order, so adding or moving a name means
   * renumbering every later branch.
   */
  private val options: u_2 = u_2.a("caption",
      "size1440x960", "size1200x1200", "size720x480", "size600x600", "size400x300", "size360x240",
      "size300x200", "size320x280", "size72x52", "size680x392")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "caption")

  /**
   * This is a separate adapter for the single field that Amenity declares non-nullable.
   */
  private val stringAdapter: r_2<String> = moshi.c(String::class.java, w_2.a, "size400x300")

  override fun toString(): String = "GeneratedJsonAdapter(Amenity)"

  override fun fromJson(reader: zl.w_2): Amenity {
    reader.c()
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
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.o0()
          reader.p0()
        }
        0 -> caption = nullableStringAdapter.fromJson(reader)
        1 -> size1440x960 = nullableStringAdapter.fromJson(reader)
        2 -> size1200x1200 = nullableStringAdapter.fromJson(reader)
        3 -> size720x480 = nullableStringAdapter.fromJson(reader)
        4 -> size600x600 = nullableStringAdapter.fromJson(reader)
        // An explicit null for size400x300 fails here at once. Every other field accepts null.
        5 -> size400x300 = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            a_2.n(reader, StringBuilder("Non-null value 'size400x300' was null at ")))
        6 -> size360x240 = nullableStringAdapter.fromJson(reader)
        7 -> size300x200 = nullableStringAdapter.fromJson(reader)
        8 -> size320x280 = nullableStringAdapter.fromJson(reader)
        9 -> size72x52 = nullableStringAdapter.fromJson(reader)
        10 -> size680x392 = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.g()
    // A key that never appears leaves its local null, so the missing required key is caught here
    // instead of in the loop. If a key repeats, the last value read wins.
    return Amenity(
        caption = caption,
        size1440x960 = size1440x960,
        size1200x1200 = size1200x1200,
        size720x480 = size720x480,
        size600x600 = size600x600,
        size400x300 = size400x300 ?: throw JsonDataException(
            a_2.n(reader, StringBuilder("Required property 'size400x300' missing at "))),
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
  override fun toJson(writer: b0_2, value: Amenity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Every name is written on each call, whatever its value, in the same order as options.
    writer.I("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.I("size1440x960")
    nullableStringAdapter.toJson(writer, value.size1440x960)
    writer.I("size1200x1200")
    nullableStringAdapter.toJson(writer, value.size1200x1200)
    writer.I("size720x480")
    nullableStringAdapter.toJson(writer, value.size720x480)
    writer.I("size600x600")
    nullableStringAdapter.toJson(writer, value.size600x600)
    writer.I("size400x300")
    stringAdapter.toJson(writer, value.size400x300)
    writer.I("size360x240")
    nullableStringAdapter.toJson(writer, value.size360x240)
    writer.I("size300x200")
    nullableStringAdapter.toJson(writer, value.size300x200)
    writer.I("size320x280")
    nullableStringAdapter.toJson(writer, value.size320x280)
    writer.I("size72x52")
    nullableStringAdapter.toJson(writer, value.size72x52)
    writer.I("size680x392")
    nullableStringAdapter.toJson(writer, value.size680x392)
    writer.k()
  }
}
