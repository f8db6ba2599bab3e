/*
 * Converts InstantAlertResponse to and from JSON with Moshi, covering the instantAlert flag and
 * the inherited status and statusMessage fields. fromJson reads the object in one pass, matching
 * names by index against a fixed options table. instantAlert may not be null when present, while
 * the two strings accept null and use flags to record that they were present. After the object
 * ends, the response is built from the parsed values, and a missing instantAlert falls back to the
 * default instance's false. toJson writes the three fields in options order.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstantAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstantAlertResponse>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("instantAlert", "status", "statusMessage")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "instantAlert")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InstantAlertResponse").append(')') }

  override fun fromJson(reader: JsonReader): InstantAlertResponse {
    // instantAlert needs no presence flag: a null is rejected when read, so null here can only
    // mean the key was absent.
    var instantAlert: Boolean? = null
    var status: String? = null
    var statusMessage: String? = null
    // These flags let an explicit null status replace the default, which a missing key does not
    // do.
    var status_set = false
    var statusMessage_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null instantAlert fails with a JsonDataException that names the JSON path instead of
        // being replaced by the default.
        0 -> instantAlert = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'instantAlert' was null at ${reader.path}")
        1 -> {
          status = this.nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        2 -> {
          statusMessage = this.nullableStringAdapter.fromJson(reader)
          statusMessage_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's name and value are skipped together, so parsing continues at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their default values
    val result = InstantAlertResponse()
    val resultWithArgs = InstantAlertResponse(
        instantAlert = instantAlert ?: result.instantAlert
    )
    // status and statusMessage are assigned after construction because the constructor takes only
    // instantAlert.
    resultWithArgs.status = if (status_set) status else resultWithArgs.status
    resultWithArgs.statusMessage = if (statusMessage_set) statusMessage else resultWithArgs.statusMessage
    return resultWithArgs
  }

  override fun toJson(writer: JsonWriter, value: InstantAlertResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instantAlert")
    // The Kotlin Boolean is passed straight through because value.instantAlert cannot be null.
    this.booleanAdapter.toJson(writer, value.instantAlert)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value.status)
    writer.name("statusMessage")
    this.nullableStringAdapter.toJson(writer, value.statusMessage)
    writer.endObject()
  }
}
