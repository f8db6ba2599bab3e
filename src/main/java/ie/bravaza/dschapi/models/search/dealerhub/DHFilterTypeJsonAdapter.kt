/*
 * Converts DHFilterType to and from a JSON object with the keys "id" and "name", using Moshi's Int
 * and nullable String adapters. fromJson reads the keys into locals, then copies them onto a
 * freshly constructed DHFilterType, so absent keys keep that instance's defaults. toJson writes
 * both keys in a fixed order.
 */
package ie.bravaza.dschapi.models.search.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

public class DHFilterTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DHFilterType>() {
  /**
   * selectName returns the position of a matched key in this list (0 for "id", 1 for "name") or -1
   * for any other key, which the when branches below depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(DHFilterType)"

  override fun fromJson(reader: JsonReader): DHFilterType {
    var id: Int? = null
    var name: String? = null
    var nameSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }

        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    val result = DHFilterType()
    result.id = id ?: result.id
    // nameSet separates an explicit {"name": null}, which clears name, from a missing key, which
    // keeps the default; a repeated "name" key overwrites the earlier one.
    result.name = if (nameSet) name else result.name
    return result
  }

  override fun toJson(writer: JsonWriter, value: DHFilterType?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
