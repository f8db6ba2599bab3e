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
class SavedSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("savedSearches")

  private val listOfSavedSearchListingAdapter: JsonAdapter<List<SavedSearchListing>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavedSearchListing::class.java),
      emptySet(), "savedSearches")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SavedSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): SavedSearchResponse {
      var savedSearches: List<SavedSearchListing>? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // savedSearches
                  savedSearches = listOfSavedSearchListingAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("savedSearches", "savedSearches", reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()

      return SavedSearchResponse(
          savedSearches = savedSearches ?: throw Util.missingProperty("savedSearches", "savedSearches", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: SavedSearchResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("savedSearches")
      listOfSavedSearchListingAdapter.toJson(writer, value_.savedSearches)
      writer.endObject()
  }
}
