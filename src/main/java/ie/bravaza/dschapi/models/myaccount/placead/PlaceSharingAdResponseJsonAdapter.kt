/*
 * Converts PlaceSharingAdResponse to and from a JSON object with the keys sharing_ad_id and sp_id,
 * and reads both integers through a single Int adapter. fromJson accepts the keys in any order and
 * ignores unknown ones. It throws JsonDataException when either value is null or either key is
 * absent. toJson always emits sharing_ad_id first, then sp_id, and refuses a null value.
 */
package ie.bravaza.dschapi.models.myaccount.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaceSharingAdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceSharingAdResponse>() {
  /**
   * These indexes drive the when branches: sharing_ad_id is 0 and sp_id is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sharing_ad_id", "sp_id")

  /**
   * This primitive Int adapter is reused for adId and singlePlatformAId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "adId")

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("PlaceSharingAdResponse").append(')') }

  override fun fromJson(reader: JsonReader): PlaceSharingAdResponse {
    var adId: Int? = null
    var singlePlatformAId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key overwrites the earlier value, while a JSON null throws instead.
        0 -> adId = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'adId' was null at ${reader.path}")
        1 -> singlePlatformAId = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'singlePlatformAId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"sp_id": 3} reaches here with adId still null and throws "Required property
    // 'adId' missing".
    return PlaceSharingAdResponse(
        adId = adId ?: throw JsonDataException("Required property 'adId' missing at ${reader.path}"),
        singlePlatformAId = singlePlatformAId ?: throw JsonDataException(
            "Required property 'singlePlatformAId' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceSharingAdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sharing_ad_id")
    intAdapter.toJson(writer, value_.adId)
    writer.name("sp_id")
    intAdapter.toJson(writer, value_.singlePlatformAId)
    writer.endObject()
  }
}
