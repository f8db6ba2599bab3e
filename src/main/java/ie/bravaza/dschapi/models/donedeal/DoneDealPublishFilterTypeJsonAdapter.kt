/*
 * Converts DoneDealPublishFilterType to and from JSON objects keyed id, name and type. fromJson
 * reads known keys into locals and skips all others. It then builds the result, taking defaults
 * from a fresh instance for missing keys. toJson writes all three keys.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DoneDealPublishFilterTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DoneDealPublishFilterType>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Type is converted by whichever adapter the Moshi instance supplies for that enum.
   */
  private val typeAdapter: JsonAdapter<Type> = moshi.adapter(Type::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(DoneDealPublishFilterType)"

  override fun fromJson(reader: JsonReader): DoneDealPublishFilterType {
    // id and type are nullable locals, so null marks a missing key. name may legitimately be null
    // in JSON, so it needs name_set for the same purpose.
    var id: Int? = null
    var name: String? = null
    var type: Type? = null
    var name_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        2 -> {
          // A JSON null for type is rejected, while a missing type key falls back to
          // ListSingleSelect below.
          type = typeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":3} yields id 3, name null and type ListSingleSelect.
    val result = DoneDealPublishFilterType()
    return DoneDealPublishFilterType(
        id ?: result.id,
        if (name_set) name else result.name,
        type ?: result.type)
  }

  override fun toJson(writer: JsonWriter, value: DoneDealPublishFilterType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
