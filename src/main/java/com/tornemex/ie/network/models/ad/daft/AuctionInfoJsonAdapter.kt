/*
 * Reads and writes AuctionInfo as a JSON object through Moshi. All three properties are nullable
 * strings, so one string adapter serves every field. Unknown keys are skipped, so they do not make
 * the read fail.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuctionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuctionInfo>() {
  /**
   * selectName returns these indexes, date 0, rawDate 1 and address 2, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "rawDate",
      "address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")


  /**
   * Capacity 33 matches the result: 21 prefix characters, 11 for AuctionInfo and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuctionInfo").append(')') }

  override fun fromJson(reader: JsonReader): AuctionInfo {
    var date: String? = null
    var rawDate: String? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = nullableStringAdapter.fromJson(reader)
        1 -> rawDate = nullableStringAdapter.fromJson(reader)
        2 -> address = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No key is required, so an empty object {} yields AuctionInfo(null, null, null) rather than
    // an error.
    reader.endObject()
    return AuctionInfo(
        date = date,
        rawDate = rawDate,
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuctionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("rawDate")
    nullableStringAdapter.toJson(writer, value_.rawDate)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
