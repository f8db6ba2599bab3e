/*
 * Reads and writes Ber as a JSON object through Moshi. rating is the only mandatory field:
 * fromJson keeps it in a nullable local and fails if the JSON gives it as null or never includes
 * it. code and epi go through the nullable adapter and may be absent.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ber>() {
  /**
   * selectName returns rating 0, code 1 and epi 2, and the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rating",
      "code",
      "epi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rating")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")


  /**
   * Capacity 25: 21 prefix characters, 3 for Ber and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Ber").append(')') }

  override fun fromJson(reader: JsonReader): Ber {
    var rating: String? = null
    var code: String? = null
    var epi: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for rating fails at once, reporting the reader's path, before the
        // rest of the object is read.
        0 -> rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        1 -> code = nullableStringAdapter.fromJson(reader)
        2 -> epi = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A rating key that never appeared is reported only here, after the whole object has been
    // consumed.
    return Ber(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        code = code,
        epi = epi
    )
  }

  override fun toJson(writer: JsonWriter, value_: Ber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    stringAdapter.toJson(writer, value_.rating)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("epi")
    nullableStringAdapter.toJson(writer, value_.epi)
    writer.endObject()
  }
}
