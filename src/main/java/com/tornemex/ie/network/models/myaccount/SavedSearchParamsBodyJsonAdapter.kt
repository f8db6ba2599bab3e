package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "ArrayInDataClass",
    "EqualsOrHashCode",
    "SpellCheckingInspection",
)
@javax.annotation.processing.Generated("com.squareup.moshi.kotlin.codegen.KotlinJsonAdapterGenerator")
class SavedSearchParamsBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedSearchParamsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationFrequency",
      "searchRequest", "title", "channels")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "notificationFrequency")

  private val searchParametersBodyAdapter: JsonAdapter<SearchParametersBody> =
      moshi.adapter(SearchParametersBody::class.java, emptySet(), "searchRequest")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "channels")

  @Volatile
  private var constructorRef: Constructor<SavedSearchParamsBody>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SavedSearchParamsBody").append(')') }

  override fun fromJson(reader: JsonReader): SavedSearchParamsBody {
      var notificationFrequency: String? = null
      var searchRequest: SearchParametersBody? = null
      var title: String? = null
      var channels: List<String>? = null
      var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // notificationFrequency
                  notificationFrequency = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  // searchRequest
                  searchRequest = searchParametersBodyAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("searchRequest", "searchRequest", reader)
              }
              2 -> {
                  // title
                  title = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("title", "title", reader)
              }
              3 -> {
                  // channels
                  channels = listOfStringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("channels", "channels", reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()

      if (mask0 == 0xfffffffe.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return SavedSearchParamsBody(
              notificationFrequency = notificationFrequency,
              searchRequest = searchRequest ?: throw Util.missingProperty("searchRequest", "searchRequest", reader),
              title = title ?: throw Util.missingProperty("title", "title", reader),
              channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<SavedSearchParamsBody> = this.constructorRef ?:
              SavedSearchParamsBody::class.java.getDeclaredConstructor(String::class.java,
              SearchParametersBody::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          return localConstructor.newInstance(
              notificationFrequency,
              searchRequest ?: throw Util.missingProperty("searchRequest", "searchRequest", reader),
              title ?: throw Util.missingProperty("title", "title", reader),
              channels ?: throw Util.missingProperty("channels", "channels", reader),
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: SavedSearchParamsBody?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("notificationFrequency")
      nullableStringAdapter.toJson(writer, value_.notificationFrequency)
      writer.name("searchRequest")
      searchParametersBodyAdapter.toJson(writer, value_.searchRequest)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("channels")
      listOfStringAdapter.toJson(writer, value_.channels)
      writer.endObject()
  }
}
