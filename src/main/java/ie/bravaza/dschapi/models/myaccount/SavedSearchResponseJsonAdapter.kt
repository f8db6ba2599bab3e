/*
 * Reads and writes SavedSearchResponse as a JSON object with a single savedSearches array, handing
 * the array itself to the Moshi adapter for List<SavedSearchListing>. fromJson keeps the list in a
 * nullable local while it walks the keys, skips any unknown key, and then throws JsonDataException
 * if the key was null or never appeared. toJson writes that one key and rejects a null value.
 */
package ie.bravaza.dschapi.models.myaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavedSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedSearchResponse>() {
  /**
   * Only savedSearches matches, as index 0; selectName returns -1 for every other key.
   */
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
        // A JSON null fails here, apart from the missing-key check after the loop.
        0 -> savedSearches = listOfSavedSearchListingAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'savedSearches' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // savedSearches is still null only when the key never appeared, so {} throws "Required
    // property missing".
    return SavedSearchResponse(
        savedSearches = savedSearches ?: throw JsonDataException("Required property 'savedSearches' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: SavedSearchResponse?) {
    // Nullable writes need the nullSafe() wrapper, which handles null before this adapter runs.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savedSearches")
    listOfSavedSearchListingAdapter.toJson(writer, value_.savedSearches)
    writer.endObject()
  }
}
