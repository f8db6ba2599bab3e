/*
 * Converts VehicleLookUpBody to and from a JSON object with two required string keys. fromJson
 * rejects both an explicit null and a missing key with JsonDataException, because the class has no
 * defaults to fall back on. toJson always writes both keys.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleLookUpBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleLookUpBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("registrationNumber",
      "sectionName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "registrationNumber")

  override fun toString(): String = "GeneratedJsonAdapter(VehicleLookUpBody)"

  override fun fromJson(reader: JsonReader): VehicleLookUpBody {
    // A null local means the key has not been seen yet; the final construction turns that into a
    // "missing" error.
    var registrationNumber: String? = null
    var sectionName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is caught as it is read, giving the "was null" message, which differs from
        // the "missing" message for an absent key.
        0 -> registrationNumber = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'registrationNumber' was null at ${reader.path}")
        1 -> sectionName = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'sectionName' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"registrationNumber": "X"} reaches this point with sectionName still null and
    // throws "Required property 'sectionName' missing". Unknown keys never cause this error,
    // because they were skipped in the loop.
    return VehicleLookUpBody(
        registrationNumber = registrationNumber ?: throw
            JsonDataException("Required property 'registrationNumber' missing at ${reader.path}"),
        sectionName = sectionName ?: throw
            JsonDataException("Required property 'sectionName' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: VehicleLookUpBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registrationNumber")
    stringAdapter.toJson(writer, value.registrationNumber)
    writer.name("sectionName")
    stringAdapter.toJson(writer, value.sectionName)
    writer.endObject()
  }
}
