/*
 * Reads and writes DraftAdPhoto JSON with Moshi and keeps the data class's default values for any
 * keys the input leaves out. fromJson records in a bit mask which keys it saw. If both keys
 * appeared, it calls the constructor directly. Otherwise it calls the defaults-aware constructor
 * through reflection and caches that constructor after the first lookup.
 */
package com.tornemex.ie.network.models.photos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType")
class DraftAdPhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DraftAdPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "location")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DraftAdPhoto>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DraftAdPhoto").append(')')
    }

  override fun fromJson(reader: JsonReader): DraftAdPhoto {
    var id: String? = null
    var location: String? = null
    // All bits start set. Bit 0 is cleared when id is read and bit 1 when location is read, and a
    // JSON null still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC is -1 with its two low bits cleared, so this branch means both keys appeared and
    // no defaults are needed.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return DraftAdPhoto(
          id = id,
          location = location
      )
    } else {
      // Passing mask0 makes each still-set bit, meaning an absent key, take its declared default.
      // For example, input with only id leaves bit 1 set. Threads that race here may each do the
      // lookup, which only repeats it.
      val localConstructor: Constructor<DraftAdPhoto> = this.constructorRef ?:
          DraftAdPhoto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          id,
          location,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DraftAdPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
