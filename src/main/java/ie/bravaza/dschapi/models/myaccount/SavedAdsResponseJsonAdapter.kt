/*
 * Converts SavedAdsResponse to and from a JSON object with the keys "paging" and "savedListings",
 * and both are required. fromJson collects each value into a nullable local while it scans the
 * keys. After endObject it checks that both were found, so it accepts the keys in any order.
 * toJson always writes both keys.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.Paging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavedAdsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedAdsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "paging",
      "savedListings"
  )
    private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter<Paging>(Paging::class.java, emptySet(), "paging")

    /**
     * Builds the List<SavedAdListing> type so that Moshi returns a list adapter, which handles
     * each element with the adapter Moshi holds for SavedAdListing.
     */
    private val listOfSavedAdListingAdapter: JsonAdapter<List<SavedAdListing>> = moshi.adapter<List<SavedAdListing>>(Types.newParameterizedType(List::class.java, SavedAdListing::class.java), emptySet(), "savedAds")

    override fun toJson(writer: JsonWriter, value: SavedAdsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.name("savedListings")
        listOfSavedAdListingAdapter.toJson(writer, value.savedAds)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SavedAdsResponse {
        var paging: Paging? = null
        var savedAds: List<SavedAdListing>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected as soon as it is read, before the other key is
                // seen.
                0 -> paging = pagingAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'paging' was null at ${reader.path}")

                1 -> savedAds = listOfSavedAdListingAdapter.fromJson(reader) ?: throw
                    JsonDataException("Non-null value 'savedAds' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here instead: {"paging":{...}} alone throws "Required
        // property 'savedAds' missing". An empty array is accepted and gives an empty list.
        return SavedAdsResponse(
            paging = paging ?: throw JsonDataException("Required property 'paging' missing at ${reader.path}"),
            savedAds = savedAds ?: throw JsonDataException("Required property 'savedAds' missing at ${reader.path}")
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedAdsResponse)"
}
