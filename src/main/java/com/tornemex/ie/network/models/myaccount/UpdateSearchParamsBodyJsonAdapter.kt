package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "ArrayInDataClass",
    "EqualsOrHashCode",
    "SpellCheckingInspection",
)
@javax.annotation.processing.Generated("com.squareup.moshi.kotlin.codegen.KotlinJsonAdapterGenerator")
class UpdateSearchParamsBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateSearchParamsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels",
      "notificationFrequency")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notificationFrequency")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateSearchParamsBody").append(')') }

  override fun fromJson(reader: JsonReader): UpdateSearchParamsBody {
      var channels: List<String>? = null
      var notificationFrequency: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // channels
                  channels = listOfStringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("channels", "channels", reader)
              }
              1 -> {
                  // notificationFrequency
                  notificationFrequency = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("notificationFrequency", "notificationFrequency", reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()

      return UpdateSearchParamsBody(
          channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
          notificationFrequency = notificationFrequency ?: throw Util.missingProperty("notificationFrequency", "notificationFrequency", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSearchParamsBody?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("channels")
      listOfStringAdapter.toJson(writer, value_.channels)
      writer.name("notificationFrequency")
      stringAdapter.toJson(writer, value_.notificationFrequency)
      writer.endObject()
  }
}
