/*
 * Converts saved-search JSON to and from SavedSearchListing while keeping the two constructor
 * defaults. fromJson reads each known key into a nullable local and records in an int mask which
 * defaulted parameters were seen. If both were seen, it calls the normal constructor. Otherwise it
 * calls Kotlin's defaults constructor through reflection, looked up once and cached in
 * constructorRef. toJson writes all nine keys in options order.
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedSearchListingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedSearchListing>() {
  @Volatile
  private var constructorRef: Constructor<SavedSearchListing>? = null

  /**
   * The indices returned by selectName follow this order, from 0 for channels up to 8 for request,
   * so any key added here needs a matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels", "id", "title",
      "details", "filters", "numberOfFilters", "notificationFrequency", "fromLegacy", "request")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "notificationChannels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notificationFrequency")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "fromLegacy")

  private val nullableSearchParametersBodyAdapter: JsonAdapter<SearchParametersBody?> =
      moshi.adapter(SearchParametersBody::class.java, emptySet(), "request")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SavedSearchListing").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedSearchListing {
    var notificationChannels: List<String>? = null
    var id: Int? = null
    var title: String? = null
    var details: String? = null
    var filters: String? = null
    var numberOfFilters: String? = null
    var notificationFrequency: String? = null
    var fromLegacy: Boolean? = null
    var request: SearchParametersBody? = null
    // Every bit starts set, which means "use the default"; bit 0 stands for notificationChannels
    // and bit 6 for notificationFrequency, the two parameters with declared defaults.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared even when the value is a JSON null, so an explicit null keeps
          // channels null, while an absent key gives the empty-list default.
          notificationChannels = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> details = nullableStringAdapter.fromJson(reader)
        4 -> filters = nullableStringAdapter.fromJson(reader)
        5 -> numberOfFilters = nullableStringAdapter.fromJson(reader)
        6 -> {
          // A JSON null here throws instead of falling back to "NONE"; only an absent key gets the
          // default.
          notificationFrequency = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notificationFrequency", "notificationFrequency", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        7 -> fromLegacy = nullableBooleanAdapter.fromJson(reader)
        8 -> request = nullableSearchParametersBodyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present in the JSON.
    if (mask1 == -66) {
      // The cast of notificationFrequency cannot fail here, because bit 6 is cleared only after a
      // non-null value has been stored.
      return SavedSearchListing(
        notificationChannels = notificationChannels,
        id = id,
        title = title,
        details = details,
        filters = filters,
        numberOfFilters = numberOfFilters,
        notificationFrequency = notificationFrequency as String,
        fromLegacy = fromLegacy,
        request = request
      )
    } else {
      // Use the synthetic defaults constructor so missing values take their declared defaults.
      val localConstructor: Constructor<SavedSearchListing> = this.constructorRef ?:
          SavedSearchListing::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, SearchParametersBody::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor after the first lookup lets later calls with missing keys skip
        // the reflective search.
        this.constructorRef = it
      }
      // The arguments match the lookup: nine values, then the mask, then null for the marker. For
      // example, with only channels present the mask is -2, so bit 6 stays set and
      // notificationFrequency becomes "NONE", while absent nullable parameters without defaults
      // get null.
      return localConstructor.newInstance(notificationChannels, id, title, details, filters,
          numberOfFilters, notificationFrequency, fromLegacy, request, mask1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SavedSearchListing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    nullableListOfStringAdapter.toJson(writer, value_.notificationChannels)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.name("filters")
    nullableStringAdapter.toJson(writer, value_.filters)
    writer.name("numberOfFilters")
    nullableStringAdapter.toJson(writer, value_.numberOfFilters)
    writer.name("notificationFrequency")
    stringAdapter.toJson(writer, value_.notificationFrequency)
    writer.name("fromLegacy")
    nullableBooleanAdapter.toJson(writer, value_.fromLegacy)
    writer.name("request")
    nullableSearchParametersBodyAdapter.toJson(writer, value_.request)
    writer.endObject()
  }
}
