/*
 * Converts Offer to and from a JSON object whose keys amount, bidderId, createDate and status are
 * all optional. fromJson matches each name to its index in options, hands the value to a typed
 * adapter and skips unknown names. A missing key or a JSON null leaves its field null. toJson
 * writes all four keys in a fixed order. The typed adapters are looked up once from Moshi in the
 * constructor and reused for every call.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Offer>() {
  /**
   * The order here sets the indices 0 to 3 that the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "bidderId",
      "createDate", "status")

  /**
   * Both amount and createDate are Long?, so they share this adapter; the name argument does not
   * limit it to amount.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bidderId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Capacity 27 is the exact length: 21 for the prefix, 5 for Offer and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Offer").append(')') }

  override fun fromJson(reader: JsonReader): Offer {
    var amount: Long? = null
    var bidderId: Int? = null
    var createDate: Long? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableLongAdapter.fromJson(reader)
        1 -> bidderId = nullableIntAdapter.fromJson(reader)
        2 -> createDate = nullableLongAdapter.fromJson(reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Offer(
        amount = amount,
        bidderId = bidderId,
        createDate = createDate,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value: Offer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableLongAdapter.toJson(writer, value.amount)
    writer.name("bidderId")
    nullableIntAdapter.toJson(writer, value.bidderId)
    writer.name("createDate")
    nullableLongAdapter.toJson(writer, value.createDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
