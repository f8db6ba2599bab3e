/*
 * Reads and writes PurchaseType as a JSON object in which cashBuyer and mortgageApproved are both
 * required booleans. fromJson keeps each value in a nullable local, so it can tell an explicit
 * JSON null, which fails at once, from a key that never appears, which fails after the object
 * closes. One boolean adapter serves both keys.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cashBuyer", "mortgageApproved")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "cashBuyer")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PurchaseType").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseType {
    var cashBuyer: Boolean? = null
    var mortgageApproved: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and the error names the key. If a key appears twice, the
        // last value is kept.
        0 -> cashBuyer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashBuyer",
            "cashBuyer", reader)
        1 -> mortgageApproved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mortgageApproved", "mortgageApproved", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only found after the whole object has been read. For example,
    // {"cashBuyer":true} fails on mortgageApproved.
    return PurchaseType(
        cashBuyer = cashBuyer ?: throw Util.missingProperty("cashBuyer", "cashBuyer", reader),
        mortgageApproved = mortgageApproved ?: throw Util.missingProperty("mortgageApproved",
            "mortgageApproved", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cashBuyer")
    booleanAdapter.toJson(writer, value.cashBuyer)
    writer.name("mortgageApproved")
    booleanAdapter.toJson(writer, value.mortgageApproved)
    writer.endObject()
  }
}
