/*
 * Converts SendDealerEnquiryResponse to and from a JSON object with the optional string keys
 * status and statusMessage. Explicit JSON nulls are accepted here, and separate flags record which
 * keys appeared, so fromJson assigns only the properties present in the input.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendDealerEnquiryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendDealerEnquiryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "statusMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(SendDealerEnquiryResponse)"

  override fun fromJson(reader: JsonReader): SendDealerEnquiryResponse {
    var status: String?  = null
    var statusMessage: String?  = null
    // The flags are needed because null is a valid parsed value, so a null local alone cannot tell
    // an absent key from a key whose value is null.
    var statusSet = false
    var statusMessageSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        1 -> {
          statusMessage = nullableStringAdapter.fromJson(reader)
          statusMessageSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built with the no-argument constructor, after which properties are assigned only when their
    // key was present. Absent keys keep whatever the class sets them to, while {"status": null}
    // sets status to null.
    val result = SendDealerEnquiryResponse()
    if (statusSet) {
      result.status = status
    }
    if (statusMessageSet) {
      result.statusMessage = statusMessage
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: SendDealerEnquiryResponse?) {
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
