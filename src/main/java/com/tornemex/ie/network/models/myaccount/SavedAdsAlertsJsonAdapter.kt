/*
 * Converts a JSON object with the keys developmentAlert and priceChangeAlert to and from
 * SavedAdsAlerts. A single nullable Boolean adapter from Moshi serves both keys. fromJson collects
 * the flags into locals and constructs the object after the closing brace, and toJson writes both
 * keys in the same order.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedAdsAlertsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedAdsAlerts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("developmentAlert",
      "priceChangeAlert")

  /**
   * This adapter is shared by both flags, so a JSON null or an absent key yields a null flag
   * rather than false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "developmentAlert")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SavedAdsAlerts").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedAdsAlerts {
    var developmentAlert: Boolean? = null
    var priceChangeAlert: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 and 1 follow the order of the options list, and -1 is any other key; that key's
      // name and value are both consumed so the loop can go on.
      when (reader.selectName(options)) {
        0 -> developmentAlert = nullableBooleanAdapter.fromJson(reader)
        1 -> priceChangeAlert = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavedAdsAlerts(
        developmentAlert = developmentAlert,
        priceChangeAlert = priceChangeAlert
    )
  }

  override fun toJson(writer: JsonWriter, value_: SavedAdsAlerts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("developmentAlert")
    nullableBooleanAdapter.toJson(writer, value_.developmentAlert)
    writer.name("priceChangeAlert")
    nullableBooleanAdapter.toJson(writer, value_.priceChangeAlert)
    writer.endObject()
  }
}
