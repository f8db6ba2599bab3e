/*
 * Converts FinanceLinkResponse to and from JSON with Moshi, covering banner and the inherited
 * status and statusMessage fields. fromJson walks the object once, matching each name by index
 * against a fixed options table, and records whether each key appeared. After the object closes,
 * it builds the response and takes a parsed value only if its key was present. An explicit null
 * therefore overwrites a default, but a missing key does not. toJson writes the three fields in
 * the same order as the table.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ie.bravaza.dschapi.models.ad.donedeal.FinanceBanner

class FinanceLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FinanceLinkResponse>() {

  /**
   * The index order here is what fromJson matches on: 0 is banner, 1 is status and 2 is
   * statusMessage.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("banner", "status", "statusMessage")

  private val nullableFinanceBannerAdapter: JsonAdapter<FinanceBanner?> =
      moshi.adapter<FinanceBanner?>(FinanceBanner::class.java, emptySet(), "banner")

  /**
   * One nullable string adapter serves both status and statusMessage.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FinanceLinkResponse").append(')') }

  override fun fromJson(reader: JsonReader): FinanceLinkResponse {
    var banner: FinanceBanner? = null
    var status: String? = null
    var statusMessage: String? = null
    // These flags tell a key that was present with null apart from one that was absent, which the
    // null value alone cannot do.
    var banner_set = false
    var status_set = false
    var statusMessage_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          banner = this.nullableFinanceBannerAdapter.fromJson(reader)
          banner_set = true
        }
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
          // The name and the value are skipped together, so the reader continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their default values
    val result = FinanceLinkResponse()
    val resultWithArgs = FinanceLinkResponse(
        banner = if (banner_set) banner else result.banner
    )
    // status and statusMessage are set after construction because the constructor takes only
    // banner.
    resultWithArgs.status = if (status_set) status else resultWithArgs.status
    resultWithArgs.statusMessage = if (statusMessage_set) statusMessage else resultWithArgs.statusMessage
    return resultWithArgs
  }

  override fun toJson(writer: JsonWriter, value: FinanceLinkResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null value is rejected above rather than written, so this point is only reached with a
    // real response.
    writer.beginObject()
    writer.name("banner")
    this.nullableFinanceBannerAdapter.toJson(writer, value.banner)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value.status)
    writer.name("statusMessage")
    this.nullableStringAdapter.toJson(writer, value.statusMessage)
    writer.endObject()
  }
}
