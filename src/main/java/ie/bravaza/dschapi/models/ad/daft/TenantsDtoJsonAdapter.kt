/*
 * Converts TenantsDto to and from a JSON object with the single key adultTenants. Keys may come in
 * any order, and Moshi's Int adapter reads and writes the number itself.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter used to serialise and de-serialise [TenantsDto] using Moshi
 */
class TenantsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantsDto>() {
  /**
   * selectName returns 0 when the key matches adultTenants and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adultTenants")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.java,
    emptySet(),
    "adultTenants"
  )

  override fun toString(): String =
    "GeneratedJsonAdapter(${"TenantsDto"})"

  override fun fromJson(reader: JsonReader): TenantsDto {
    var adultTenants: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here. If the key repeats, the last value read wins.
        0 -> adultTenants = intAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'adultTenants' was null at ${reader.path}"
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the next loop pass would read the
          // unknown value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails only after the whole object has been consumed; for example, {"other":1}
    // throws and reports reader.path.
    return TenantsDto(
      adultTenants =(adultTenants
        ?: throw JsonDataException("Required property 'adultTenants' missing at ${reader.path}"))
    )
  }

  override fun toJson(writer: JsonWriter, value: TenantsDto?) {
    if (value == null) {
      // Null is rejected here, so a nullable write needs the nullSafe wrapper, which handles null
      // before this adapter is called.
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adultTenants")
    intAdapter.toJson(writer, value.adultTenants)
    writer.endObject()
  }
}
