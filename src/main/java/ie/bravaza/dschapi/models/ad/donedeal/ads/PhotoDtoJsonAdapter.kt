/*
 * Converts PhotoDto to and from a three-key JSON object, using one String adapter for the required
 * id and another for the two optional fields. Writing emits all three keys with nulls included;
 * reading takes any key order and skips unknown keys.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PhotoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhotoDto>() {
  /**
   * The order fixes the indexes used in fromJson: 0 for id, 1 for location, 2 for smallWebp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "location", "smallWebp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the same String lookup as stringAdapter; null handling is decided per field in fromJson
   * instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "location")

  public override fun toJson(writer: JsonWriter, value: PhotoDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("smallWebp")
    nullableStringAdapter.toJson(writer, value.smallWebp)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PhotoDto {
    var id: String? = null
    var location: String? = null
    var smallWebp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only id rejects a JSON null; location and smallWebp keep null as a valid value.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> location = nullableStringAdapter.fromJson(reader)
        2 -> smallWebp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent id throws here, while an absent location or smallWebp simply stays null.
    return PhotoDto(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        location = location,
        smallWebp = smallWebp
    )
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PhotoDto").append(')') }
}
