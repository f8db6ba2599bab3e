/*
 * Converts ApiResponse to and from JSON objects with the keys status and statusMessage. Reading
 * walks each key of the object, keeps a value and a set flag for each known key, and skips unknown
 * keys. It builds the result only after the object closes. Writing always emits both keys,
 * including null values.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION")
class ApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status",
      "statusMessage")

  /**
   * One String adapter serves both fields and accepts JSON null, so either key may hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

  override fun fromJson(reader: JsonReader): ApiResponse {
    var status: String? = null
    var statusMessage: String? = null
    // The flags tell an explicit null apart from a missing key, so only keys that appeared
    // overwrite the defaults of a fresh ApiResponse.
    var status_set = false
    var statusMessage_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        1 -> {
          statusMessage = nullableStringAdapter.fromJson(reader)
          statusMessage_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ApiResponse()
    result.status = if (status_set) status else result.status
    result.statusMessage = if (statusMessage_set) statusMessage else result.statusMessage
    return result
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value.statusMessage)
    writer.endObject()
  }
}
